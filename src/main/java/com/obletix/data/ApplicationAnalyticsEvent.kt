/*
 * Analytics events for the app lifecycle, each reported under the Application screen with no
 * properties.
 */
package com.obletix.data

import com.obletix.analytics.AnalyticsEvent

sealed class ApplicationAnalyticsEvent(
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {

    override val screen: String = "Application"

    object Installed : ApplicationAnalyticsEvent("Installed")

    object Opened : ApplicationAnalyticsEvent("Opened")

}
