/*
 * Exposes RemoteStorage through a single no-argument getter.
 */
package com.obletix.dependency.module;

import com.obletix.remote.RemoteStorage;

public interface RemoteStorageModule {
    RemoteStorage getRemoteStorage();
}
