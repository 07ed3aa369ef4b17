/*
 * Lists the analytics events sent from the date-of-birth confirmation flow; each is a singleton
 * with a fixed event name and the default empty property map.
 */
package com.obletix.feature.auth.user.details.analytics

import com.obletix.analytics.AnalyticsEvent

internal sealed class AuthUserDetailsAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {
    object SubmitClicked : AuthUserDetailsAnalyticsEvent("Tap Submit")

    object ConfirmationShow: AuthUserDetailsAnalyticsEvent("Show Confirmation")
    object ConfirmationAccept : AuthUserDetailsAnalyticsEvent("Accept Confirmation")
    object ConfirmationReject : AuthUserDetailsAnalyticsEvent("Reject Confirmation")

    /**
     * Declared once in the sealed parent, so all four events report this screen name.
     */
    override val screen: String = "Date of Birth"

}
