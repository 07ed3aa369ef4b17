/*
 * Sealed set of analytics events for the communication preferences screen, where each object
 * supplies only an event name and keeps the default empty property map.
 */
package com.obletix.preferences.communication.domain.analytics

import com.obletix.analytics.AnalyticsEvent

sealed class CommunicationAnalyticsEvents(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {

    /**
     * Declared once in the base class, so every event reports the same screen name.
     */
    override val screen = "Communication Preferences"

    object Viewed : CommunicationAnalyticsEvents(
        event = "Viewed"
    )

    object EmailEnable : CommunicationAnalyticsEvents(
        event = "Enable Email"
    )

    object EmailDisable : CommunicationAnalyticsEvents(
        event = "Disable Email"
    )

    object PhoneEnable : CommunicationAnalyticsEvents(
        event = "Enable SMS & Calls"
    )

    object PhoneDisable : CommunicationAnalyticsEvents(
        event = "Disable SMS & Calls"
    )
}
