package com.obletix.feature.video.edit;

import com.obletix.base.architecture.PresenterView;

/**
 * Only the URL reaches display; orientation and instructions stay on the model.
 */
public interface VideoEditScreen$View extends PresenterView<VideoEditScreen$Presenter> {

        void display(String url);
    }
