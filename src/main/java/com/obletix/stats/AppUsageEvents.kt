package com.obletix.stats

import kotlinx.serialization.Serializable

/**
 * The usage events of one package: each is a UsageEvents.Event type at a time in epoch millis.
 */
@Serializable
data class AppUsageEvents(
    val packageName: String,
    val events: List<Event>
) {
    @Serializable
    data class Event(val type: Int, val timestamp: Long)
}
