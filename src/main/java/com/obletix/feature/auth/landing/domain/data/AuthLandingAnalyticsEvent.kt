/*
 * Analytics events for the landing screen; each reports the screen as "Landing" with its own event
 * name and, by default, no properties.
 */
package com.obletix.feature.auth.landing.domain.data

import com.obletix.analytics.AnalyticsEvent

sealed class AuthLandingAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
): AnalyticsEvent {

    override val screen: String = "Landing"

    object GetStartedClicked: AuthLandingAnalyticsEvent("Tap Get Started")

}
