package com.obletix.analytics

/**
 * An event name with its properties and the screen it belongs to.
 */
interface AnalyticsEvent {
    val event: String
    val properties: Map<String, Any>
    val screen: String
}
