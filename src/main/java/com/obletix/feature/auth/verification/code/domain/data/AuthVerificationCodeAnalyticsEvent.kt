/*
 * Defines the analytics events for the verification code screen, each fixing its event name
 * through the shared constructor and reporting the same screen label. Only Error adds properties;
 * every other event keeps the empty default map.
 */
package com.obletix.feature.auth.verification.code.domain.data

import com.obletix.analytics.AnalyticsEvent

sealed class AuthVerificationCodeAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
): AnalyticsEvent {
    override val screen: String = "Verification Code"
    object Submit: AuthVerificationCodeAnalyticsEvent("Submit")
    object CompleteSubmit: AuthVerificationCodeAnalyticsEvent("Submit Success")
    /**
     * A class rather than an object because each instance carries its own message, stored under
     * the "error" property key.
     */
    class Error(error: String): AuthVerificationCodeAnalyticsEvent(
        event = "Error",
        properties = mapOf("error" to error)
    )
    object ClickedResendCode: AuthVerificationCodeAnalyticsEvent("Tap Resend Code")
    object ClickedChangePhoneNumber: AuthVerificationCodeAnalyticsEvent("Tap Change Phone Number")
    object ClickedContactSupport: AuthVerificationCodeAnalyticsEvent("Tap Contact Support")
}
