package com.obletix.feature.video.edit;

import com.obletix.media.MediaOrientation;

/**
 * Unlike the photo preview model, this carries orientation and instructions beside the URL.
 */
public interface VideoEditScreen$Model {
        MediaOrientation getOrientation();
        String getInstructions();
        String getUrl();
    }
