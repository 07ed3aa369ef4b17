/*
 * Analytics events for splash failures, all reported under one screen name. A generic error
 * carries its message as a property, with a non-null fallback when the message is absent.
 */
package com.obletix.splash.data

import com.obletix.analytics.AnalyticsEvent

sealed class SplashAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = mapOf()
): AnalyticsEvent {
    override val screen: String = "SplashScreen"

    object NoNetworkError: SplashAnalyticsEvent(event = "No Network Error")

    data class Error(
        private val error: String?
    ): SplashAnalyticsEvent(
        event = "Generic Error",
        properties = mapOf("error" to (error ?: ""))
    )
}
