package com.obletix.feature.video.edit

import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter
import com.obletix.media.MediaOrientation

interface VideoEditScreen {

    /**
     * Unlike the photo preview model, this carries orientation and instructions beside the URL.
     */
    interface Model {
        val orientation: MediaOrientation
        val instructions: String
        val url: String
    }

    /**
     * Paired with View through both interfaces' type parameters.
     */
    interface Presenter : ScreenPresenter<View> {
        fun onExit()
        fun onReplace()
    }

    /**
     * Only the URL reaches display; orientation and instructions stay on the model.
     */
    interface View : PresenterView<Presenter> {
        fun display(url: String)
    }
}
