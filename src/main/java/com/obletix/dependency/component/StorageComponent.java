/*
 * Exposes the MediaStorage object through one accessor on the implementing component.
 */
package com.obletix.dependency.component;

import com.obletix.storage.MediaStorage;

public interface StorageComponent {

    MediaStorage getMediaStorage();
}
