package com.obletix.feature.auth.consent.parental.analytics

import com.obletix.analytics.AnalyticsEvent

sealed class AuthParentalConsentAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
): AnalyticsEvent {

    /**
     * Every event of this class reports the same screen name; properties default to empty.
     */
    override val screen: String = "Parental Consent"

    /**
     * Represents the action of clicking on the accept button
     */
    object AcceptClicked: AuthParentalConsentAnalyticsEvent("Tap Accept")
}
