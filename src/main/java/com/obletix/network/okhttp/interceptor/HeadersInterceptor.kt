/*
 * Adds client metadata headers to each request: an Accept-Language built from the system locale,
 * the platform and app versions, and the SIM carrier and network operator details. The two
 * operator names are Base64-encoded. The request is rebuilt from the original with header(), so
 * any headers it already had with these names are replaced rather than duplicated.
 */
package com.obletix.network.okhttp.interceptor

import android.util.Base64

import com.obletix.config.ApplicationConfig
import com.obletix.config.NetworkConfig
import com.obletix.log.Logger

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds information headers to requests
 */
internal class HeadersInterceptor(
    private val application: ApplicationConfig,
    private val network: NetworkConfig
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // Legacy ISO 639 codes reported by java.util.Locale are mapped to their current form.
        val language = when (application.systemLocale.language) {
            "in" -> "id"
            "iw" -> "he"
            "ji" -> "yi"
            else -> application.systemLocale.language
        }

        // Added custom application headers.
        builder.header(
            "Accept-Language",
            "$language-${application.systemLocale.country}"
        )
        builder.header(
            "Client-Platform",
            "android"
        )
        builder.header(
            "Client-Platform-Version",
            "${application.systemVersionName} ${application.systemVersionNumber}"
        )
        builder.header(
            "Client-App-Version",
            application.applicationVersionName
        )

        builder.header(
            "Client-Carrier-Id",
            network.simCarrierId
        )
        // Names go through encode because OkHttp rejects header values containing non-ASCII
        // characters, which carrier and operator names may include.
        builder.header(
            "Client-Carrier-Name-Encoded",
            encode(network.simCarrierName)
        )
        builder.header(
            "Client-Network-Id",
            network.networkOperatorId
        )
        builder.header(
            "Client-Network-Name-Encoded",
            encode(network.networkOperatorName)
        )

        return chain.proceed(builder.build())
    }

    /**
     * A null value throws at the !! and is caught, so a missing name is logged and sent as an
     * empty string. Kotlin's toByteArray uses UTF-8, and NO_WRAP keeps the output on one line, so
     * "abc" becomes "YWJj".
     */
    private fun encode(value: String?): String {
        return try {
            Base64.encodeToString(value!!.toByteArray(), Base64.NO_WRAP)
        } catch (e: Throwable) {
            Logger.e(e)
            ""
        }
    }

}
