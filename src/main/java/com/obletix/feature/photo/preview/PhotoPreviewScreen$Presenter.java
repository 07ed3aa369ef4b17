package com.obletix.feature.photo.preview;

import com.obletix.base.architecture.ScreenPresenter;

/**
 * Presenter and View name each other as type parameters, binding the pair.
 */
public interface PhotoPreviewScreen$Presenter extends ScreenPresenter<PhotoPreviewScreen$View> {

        void onExit();

        void onShare();
    }
