/*
 * Exposes the SupportHub object through one accessor on the implementing component.
 */
package com.obletix.dependency.component;

import com.obletix.support.SupportHub;

public interface SupportComponent {

    SupportHub getSupportHub();

}
