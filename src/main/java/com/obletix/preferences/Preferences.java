/*
 * Declares one operation, clear, which takes no arguments and returns nothing.
 */
package com.obletix.preferences;

public interface Preferences {

    void clear();
}
