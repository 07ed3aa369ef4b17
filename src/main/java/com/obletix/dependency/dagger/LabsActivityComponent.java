/*
 * Merges the application component, the activity component and MainActivity injection into one
 * type with no members of its own.
 */
package com.obletix.dependency.dagger;

import com.obletix.dependency.ActivityComponent;

public interface LabsActivityComponent extends LabsApplicationComponent, ActivityComponent, MainActivityInjector {
}
