/*
 * Declares a single init method for setting up a broadcast pool.
 */
package com.obletix.broadcast;

public interface BroadcastPool {

    void init();
}
