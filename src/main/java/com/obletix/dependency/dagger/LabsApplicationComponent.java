/*
 * Extends ApplicationComponent without adding members, giving it its own type name.
 */
package com.obletix.dependency.dagger;

import com.obletix.dependency.ApplicationComponent;

public interface LabsApplicationComponent extends ApplicationComponent {}
