/*
 * Exposes the BroadcastPool through a single no-argument getter.
 */
package com.obletix.dependency.module;

import com.obletix.broadcast.BroadcastPool;

public interface BroadcastModule {

    BroadcastPool getBroadcastPool();
}
