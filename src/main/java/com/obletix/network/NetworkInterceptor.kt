/*
 * Lists the request interceptors a client can be built with. OkHttpNetworkModule maps each case to
 * a concrete OkHttp interceptor and adds them in the order they are given.
 */
package com.obletix.network

import com.obletix.config.ApplicationConfig
import com.obletix.config.NetworkConfig
import com.obletix.preferences.feature.ApiTokenPreferences

sealed class NetworkInterceptor {
    data class Headers(
        val application: ApplicationConfig,
        val network: NetworkConfig
    ) : NetworkInterceptor()

    data class Authorization(
        val preferences: ApiTokenPreferences
    ) : NetworkInterceptor()

    object Gzip : NetworkInterceptor()

    object Log : NetworkInterceptor()
}
