/*
 * Exposes a single init entry point for the sync layer.
 */
package com.obletix.sync;

public interface SyncService {

    void init();

}
