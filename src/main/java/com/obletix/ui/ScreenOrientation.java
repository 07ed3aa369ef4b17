/*
 * Lists the screen orientations as values, with ANY standing for no fixed orientation.
 */
package com.obletix.ui;

public enum ScreenOrientation {
    ANY,
    PORTRAIT,
    PORTRAIT_REVERSE,
    LANDSCAPE,
    LANDSCAPE_REVERSE
}
