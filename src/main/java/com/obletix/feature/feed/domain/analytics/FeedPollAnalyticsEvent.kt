/*
 * Defines poll analytics events as a sealed set of subtypes, each fixing an event name and
 * building a properties map keyed by "poll_id" plus any option data.
 */
package com.obletix.feature.feed.domain.analytics

import com.obletix.analytics.AnalyticsEvent

/**
 * Every subtype reports the screen "Poll" and exposes the map built in its constructor call as
 * properties.
 */
sealed class FeedPollAnalyticsEvent(override val event: String, properties: Map<String, Any>) : AnalyticsEvent {
    override val properties: Map<String, Any> = properties
    override val screen: String = "Poll"

    /**
     * For example, OptionSelected("p1", "Yes", false) yields {poll_id=p1, option=Yes,
     * is_selected=false}, which records a deselection.
     */
    data class OptionSelected(val id: String, val option: String, val isSelected: Boolean) : FeedPollAnalyticsEvent(
        event = "Option selected",
        properties = mapOf(
            "poll_id" to id,
            "option" to option,
            "is_selected" to isSelected))

    data class SelectionConfirmed(val id: String, val option: String) : FeedPollAnalyticsEvent(
        event = "Selection confirmed",
        properties = mapOf(
            "poll_id" to id,
            "option" to option))

    data class Shared(val id: String) : FeedPollAnalyticsEvent(
        event = "Shared",
        properties = mapOf(
            "poll_id" to id))

    data class ResultSeen(val id: String) : FeedPollAnalyticsEvent(
        event = "Results seen",
        properties = mapOf(
            "poll_id" to id))

    /**
     * Click and Dismiss report the "Results clicked" and "Results dismissed" event names.
     */
    data class Click(val id: String) : FeedPollAnalyticsEvent(
        event = "Results clicked",
        properties = mapOf(
            "poll_id" to id))

    data class Dismiss(val id: String) : FeedPollAnalyticsEvent(
        event = "Results dismissed",
        properties = mapOf(
            "poll_id" to id))
}
