/*
 * Single entry point for triggering app usage synchronization.
 */
package com.obletix.sync;

public interface AppUsageSyncService {

    void sync();

}
