package com.obletix.web.presenter

import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.navigation.Navigator
import com.obletix.web.WebViewScreen

class WebScreenPresenter(
    private val navigator: Navigator,
    private val model: WebViewScreen.Model
) : AbstractScreenPresenter<Any>(), WebViewScreen.Presenter {

    override val url: String
        get() = model.url

    override fun onNavigateBackClick() {
        navigator.pop()
    }

    /**
     * Links leaving the page's host go through the navigator, which opens mail, in-app or
     * external pages as fits.
     */
    override fun onExternalUrlClick(url: String) {
        navigator.goToWeb(url)
    }
}
