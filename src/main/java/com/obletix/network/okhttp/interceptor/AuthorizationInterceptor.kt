/*
 * Attaches an Authorization header of the form "Bearer <token>" to every outgoing request when a
 * non-empty API token is stored, and otherwise sends the request unchanged.
 */
package com.obletix.network.okhttp.interceptor

import com.obletix.preferences.feature.ApiTokenPreferences

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal class AuthorizationInterceptor(
    private val preferences: ApiTokenPreferences
) : Interceptor {

    override fun intercept(
        chain: Interceptor.Chain
    ): Response {
        val builder: Request.Builder = chain.request().newBuilder()

        preferences.apiToken?.let {
            if (it.isNotEmpty()) {
                builder.header("Authorization", "Bearer %s".format(it))
            }
        }

        return chain.proceed(builder.build())
    }

}
