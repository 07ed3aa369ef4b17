/*
 * Side-effect requests for AuthLandingEffect; only Init leads to an Event back.
 */
package com.obletix.feature.auth.landing.domain

import com.obletix.analytics.AnalyticsEvent

sealed class Effect {
    object Init: Effect()
    object NavigateToGetStarted : Effect()
    data class TrackAnalyticsEvent(val event: AnalyticsEvent) : Effect()
}
