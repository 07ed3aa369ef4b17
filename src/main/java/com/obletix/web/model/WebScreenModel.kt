/*
 * Holds the URL the web screen loads.
 */
package com.obletix.web.model

import com.obletix.web.WebViewScreen

class WebScreenModel(
    override val url: String
) : WebViewScreen.Model
