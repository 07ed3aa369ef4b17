/*
 * Defines the fixed set of analytics events this screen reports, each carrying its event name, an
 * optional property map and the shared screen name.
 */
package com.obletix.feature.auth.consent.marketing.analytics

import com.obletix.analytics.AnalyticsEvent

sealed class AuthMarketingConsentAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = mapOf()
) : AnalyticsEvent {
    /**
     * Set once in the base class, so every subclass reports under SCREEN.
     */
    override val screen: String = SCREEN

    object EnableMarketingConsent : AuthMarketingConsentAnalyticsEvent(EVENT_ENABLE_MARKETING_CONSENT)

    object DisableMarketingConsent : AuthMarketingConsentAnalyticsEvent(EVENT_DISABLE_MARKETING_CONSENT)

    object CompletedSubmit : AuthMarketingConsentAnalyticsEvent(EVENT_COMPLETED_SUBMIT)

    /**
     * The only event with properties: the error text goes under PROPERTY_ERROR, and it is a class
     * rather than an object because the text differs per failure.
     */
    class Error(error: String) : AuthMarketingConsentAnalyticsEvent(
        event = EVENT_ERROR,
        properties = mapOf(
            PROPERTY_ERROR to error
        )
    )

    object SubmitClicked : AuthMarketingConsentAnalyticsEvent(EVENT_TAP_SUBMIT)

    object PrivacyClicked : AuthMarketingConsentAnalyticsEvent(EVENT_TAP_PRIVACY)

    object TermsClicked : AuthMarketingConsentAnalyticsEvent(EVENT_TAP_TERMS)

    /**
     * These are the exact strings sent to analytics, so renaming one changes the reported data.
     */
    companion object {
        const val SCREEN = "Marketing Consent"
        const val PROPERTY_ERROR = "error"
        const val EVENT_ENABLE_MARKETING_CONSENT = "Enable Marketing Consent"
        const val EVENT_DISABLE_MARKETING_CONSENT = "Disable Marketing Consent"
        const val EVENT_COMPLETED_SUBMIT = "Submit Success"
        const val EVENT_ERROR = "Error"
        const val EVENT_TAP_SUBMIT = "Tap Submit"
        const val EVENT_TAP_PRIVACY = "Tap Privacy Policy"
        const val EVENT_TAP_TERMS = "Tap Terms of Service"
    }
}
