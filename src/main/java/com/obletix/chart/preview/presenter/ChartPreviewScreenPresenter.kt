/*
 * Turns the chart preview screen's taps into actions: close pops the navigator, and share passes
 * the model's share URL to the share helper as an image.
 */
package com.obletix.chart.preview.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.chart.preview.ChartPreviewScreen
import com.obletix.navigation.Navigator
import com.obletix.share.ShareHelper

class ChartPreviewScreenPresenter(
    private val navigator: Navigator,
    private val share: ShareHelper,
    private val model: ChartPreviewScreen.Model
) : AbstractScreenPresenter<Any>(), ChartPreviewScreen.Presenter {

    /**
     * Reads the model on every access rather than caching the value.
     */
    override val url: String
        get() = model.url

    override fun onCloseClicked() {
        navigator.pop()
    }

    override fun onShareClicked() {
        share.image(model.shareUrl)
    }
}
