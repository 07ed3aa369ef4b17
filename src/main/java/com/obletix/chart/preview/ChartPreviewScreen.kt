package com.obletix.chart.preview

import com.obletix.base.architecture.ScreenPresenter

interface ChartPreviewScreen {

    /**
     * Exposes the chart URL and a separate URL used for sharing.
     */
    interface Model {
        val url: String
        val shareUrl: String
    }

    /**
     * Views are typed as Any, so onTakeView accepts any value.
     */
    interface Presenter : ScreenPresenter<Any> {
        val url: String
        fun onShareClicked()
        fun onCloseClicked()
    }
}
