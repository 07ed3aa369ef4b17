package com.obletix.feature.photo.preview

import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter

interface PhotoPreviewScreen {

    /**
     * The model holds only a URL, with no orientation or instructions.
     */
    interface Model {
        val url: String
    }

    /**
     * Presenter and View name each other as type parameters, binding the pair.
     */
    interface Presenter : ScreenPresenter<View> {
        fun onExit()
        fun onShare()
    }

    /**
     * display takes the URL as a plain String, matching the model's url.
     */
    interface View : PresenterView<Presenter> {
        fun display(url: String)
    }
}
