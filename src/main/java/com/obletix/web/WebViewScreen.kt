/*
 * The model holds the URL; the presenter exposes it and takes back clicks and external-link
 * clicks.
 */
package com.obletix.web

import com.obletix.base.architecture.ScreenPresenter

/**
 * In-app web page screen
 */
interface WebViewScreen {

    interface Model {
        val url: String
    }

    interface Presenter : ScreenPresenter<Any> {
        val url: String
        fun onNavigateBackClick()
        fun onExternalUrlClick(url: String)
    }
}
