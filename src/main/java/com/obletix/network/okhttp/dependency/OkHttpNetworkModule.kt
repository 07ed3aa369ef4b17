/*
 * Builds OkHttp clients from the abstract interceptor and authenticator descriptions. Each call to
 * getNetworkWrapper creates a fresh client. It turns each NetworkInterceptor case into an OkHttp
 * interceptor and the NetworkAuthenticator case into an Authenticator. Every client built here
 * shares the one disk cache made at construction.
 */
package com.obletix.network.okhttp.dependency

import com.obletix.dependency.module.NetworkModule
import com.obletix.network.NetworkAuthenticator
import com.obletix.network.NetworkInterceptor
import com.obletix.network.NetworkWrapper
import com.obletix.network.okhttp.authenticator.TokenAuthenticator
import com.obletix.network.okhttp.interceptor.AuthorizationInterceptor
import com.obletix.network.okhttp.interceptor.GzipRequestInterceptor
import com.obletix.network.okhttp.interceptor.HeadersInterceptor

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpNetworkModule(
    cache: File
) : NetworkModule {
    /**
     * The cache lives in an http subfolder of the given directory and is capped at CACHE_SIZE
     * bytes.
     */
    private val cache: Cache = Cache(File(cache, "http"), CACHE_SIZE)

    override fun getNetworkWrapper(
        interceptors: List<NetworkInterceptor>,
        authenticator: NetworkAuthenticator
    ): NetworkWrapper {
        return NetworkWrapper(newClient(interceptors, authenticator))
    }

    private fun newClient(
        interceptors: List<NetworkInterceptor>,
        authenticator: NetworkAuthenticator
    ): OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(CONNECTION_TIMEOUT.toLong(), TimeUnit.SECONDS)
        readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
        writeTimeout(WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
        authenticator(authenticator.toAuthenticator())
        cache(cache)

        // Application interceptors run in list order, so earlier entries see the request first and
        // the response last.
        for (interceptor in interceptors) {
            addInterceptor(interceptor.toInterceptor())
        }
    }.build()

    private fun NetworkAuthenticator.toAuthenticator(): Authenticator =
        when (this) {
            is NetworkAuthenticator.Token -> TokenAuthenticator(api, preferences)
            // Authenticator.NONE declines every challenge, so a 401 response goes back to the
            // caller unchanged.
            NetworkAuthenticator.None -> Authenticator.NONE
        }

    private fun NetworkInterceptor.toInterceptor(): Interceptor =
        when (this) {
            is NetworkInterceptor.Headers -> HeadersInterceptor(application, network)
            is NetworkInterceptor.Authorization -> AuthorizationInterceptor(preferences)
            NetworkInterceptor.Gzip -> GzipRequestInterceptor()
            // BODY level logs the full headers and bodies of every request and response.
            NetworkInterceptor.Log -> HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
        }

    private companion object {
        /**
         * 50 * 1024 * 1024 = 52,428,800 bytes, which is 50 MiB; the timeouts below are in seconds.
         */
        private const val CACHE_SIZE = (50 * (1024 * 1024)).toLong()

        private const val CONNECTION_TIMEOUT = 30
        private const val READ_TIMEOUT = 30
        private const val WRITE_TIMEOUT = 30
    }
}
