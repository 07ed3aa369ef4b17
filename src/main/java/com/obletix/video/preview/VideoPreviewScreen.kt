package com.obletix.video.preview

import com.obletix.base.architecture.ScreenPresenter

interface VideoPreviewScreen {

    interface Model {
        val videoUrl: String
    }

    /**
     * Like the chart preview, there is no View contract: the view reads the url and reports close.
     */
    interface Presenter : ScreenPresenter<Any> {
        val videoUrl: String
        fun onCloseClicked()
    }
}
