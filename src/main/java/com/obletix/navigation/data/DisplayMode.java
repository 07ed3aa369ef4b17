/*
 * Four display modes; ordinals follow declaration order, SET_ROOT at zero.
 */
package com.obletix.navigation.data;

public enum DisplayMode {
    SET_ROOT,
    DISPLAY,
    REPLACE,
    DIALOG
}
