package com.obletix.feature.photo.preview;

import com.obletix.base.architecture.PresenterView;

/**
 * display takes the URL as a plain String, matching the model's getUrl.
 */
public interface PhotoPreviewScreen$View extends PresenterView<PhotoPreviewScreen$Presenter> {

        void display(String url);
    }
