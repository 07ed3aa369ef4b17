/*
 * Single-method interface for objects that respond to onRefresh calls.
 */
package com.obletix.navigation.data;

public interface Refreshable {
    void onRefresh();
}
