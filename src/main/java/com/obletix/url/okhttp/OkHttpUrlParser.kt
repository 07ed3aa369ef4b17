/*
 * Parses a string with OkHttp's HttpUrl and copies its parts into a Url, returning null when
 * OkHttp rejects the string.
 */
package com.obletix.url.okhttp

import com.obletix.url.Url
import com.obletix.url.UrlParser
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class OkHttpUrlParser : UrlParser {

    override fun getUrl(url: String): Url? {
        val httpUrl = url.toHttpUrlOrNull()

        return if (null == httpUrl) null else {
            // Each parameter name keeps only its first value, and a name given without a value
            // maps to an empty string.
            val params = httpUrl.queryParameterNames.associate { it to (httpUrl.queryParameter(it) ?: "") }

            Url(
                scheme = httpUrl.scheme,
                host = httpUrl.host,
                path = httpUrl.pathSegments,
                params = params
            )
        }
    }
}
