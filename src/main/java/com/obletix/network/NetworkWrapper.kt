/*
 * Holds the configured OkHttp client that the network module hands out.
 */
package com.obletix.network

import okhttp3.OkHttpClient

data class NetworkWrapper(
    val client: OkHttpClient
)
