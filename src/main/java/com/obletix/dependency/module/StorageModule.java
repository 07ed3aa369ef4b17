/*
 * Exposes MediaStorage through a single no-argument getter.
 */
package com.obletix.dependency.module;

import com.obletix.storage.MediaStorage;

public interface StorageModule {

    MediaStorage getMediaStorage();
}
