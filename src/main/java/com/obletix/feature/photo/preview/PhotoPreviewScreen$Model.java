package com.obletix.feature.photo.preview;

/**
 * The model holds only a URL, with no orientation or instructions.
 */
public interface PhotoPreviewScreen$Model {
        String getUrl();
    }
