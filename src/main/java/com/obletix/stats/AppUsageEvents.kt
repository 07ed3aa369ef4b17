package com.obletix.stats

/**
 * One app's usage events since a point in time: each event's UsageEvents type and time in epoch
 * milliseconds.
 */
data class AppUsageEvents(
    val packageName: String,
    val events: List<Event>
) {
    data class Event(val type: Int, val timestamp: Long)
}
