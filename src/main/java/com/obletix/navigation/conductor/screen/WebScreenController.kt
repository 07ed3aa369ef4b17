/*
 * Shows a web page whose URL is kept in args, building a WebScreenModel from it and a presenter
 * with the navigator.
 */
package com.obletix.navigation.conductor.screen

import android.os.Bundle

import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ApplicationComponent
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.lifecycle.LifecycleScreenController
import com.obletix.web.WebViewScreen
import com.obletix.web.model.WebScreenModel
import com.obletix.web.presenter.WebScreenPresenter

internal class WebScreenController(params: Bundle = Bundle.EMPTY): LifecycleScreenController<WebViewScreen.Model, Any, WebViewScreen.Presenter>(params) {

    override val layout: Int = R.layout.screen_web

    /**
     * A missing key yields an empty string, never null.
     */
    private val url: String get() = args.getString("url").orEmpty()

    /**
     * Stores the URL under the same key the url property reads.
     */
    constructor(url: String): this(Bundle().apply {
        putString("url", url)
    })

    override fun onCreateModel(component: ApplicationComponent): WebViewScreen.Model = WebScreenModel(
        url = url
    )

    override fun onCreatePresenter(component: ActivityComponent, model: WebViewScreen.Model): WebViewScreen.Presenter = WebScreenPresenter(
        navigator = component.navigator,
        model = model
    )

}
