/*
 * Analytics events for turning push notifications on or off, reported under the Push Notification
 * screen without properties.
 */
package com.obletix.data

import com.obletix.analytics.AnalyticsEvent

sealed class PushNotificationAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {

    override val screen: String = "Push Notification"

    object Enabled : PushNotificationAnalyticsEvent("Enabled")

    object Disabled : PushNotificationAnalyticsEvent("Disabled")
}
