package com.obletix.url

interface UrlParser {
    /**
     * Null when the text is no valid URL.
     */
    fun getUrl(url: String): Url?
}
