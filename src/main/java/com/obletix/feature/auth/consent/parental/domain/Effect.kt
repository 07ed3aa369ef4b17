package com.obletix.feature.auth.consent.parental.domain

import com.obletix.analytics.AnalyticsEvent

/**
 * Side effects the update asks for; SetConsentAccepted reports back as
 * Event.CompletedSetConsentAccepted.
 */
sealed class Effect {

    /**
     * Sets user consent
     */
    object SetConsentAccepted: Effect()

    /**
     * Navigates the user to the next step
     */
    object NavigateToNextStep: Effect()

    /**
     * Tracks an analytics event
     */
    data class TrackAnalyticsEvent(
        val event: AnalyticsEvent
    ): Effect()
}
