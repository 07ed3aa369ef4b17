/*
 * Immutable value holding a URL's scheme, host, path segments and query parameters.
 */
package com.obletix.url

data class Url(
    private val scheme: String = "",
    private val host: String = "",
    val path: List<String> = emptyList(),
    val params: Map<String, String> = emptyMap()
)
