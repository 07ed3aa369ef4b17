package com.obletix.feature.video.edit;

import com.obletix.base.architecture.ScreenPresenter;

/**
 * Paired with VideoEditScreen$View through both interfaces' type parameters.
 */
public interface VideoEditScreen$Presenter extends ScreenPresenter<VideoEditScreen$View> {

        void onExit();

        void onReplace();
    }
