/*
 * Defines one fixed analytics event per home tab, each reporting a "Viewed" event for its screen
 * name.
 */
package com.obletix.home.domain.analytics

import com.obletix.analytics.AnalyticsEvent

/**
 * Properties default to an empty map, and none of the objects below override it.
 */
sealed class HomeAnalyticsEvents(
    override val screen: String,
    override val event: String,
    override val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent{

    object FeedTabSelected : HomeAnalyticsEvents(
        screen = "Feed List",
        event = "Viewed"
    )

    object ActivityTabSelected : HomeAnalyticsEvents(
        screen = "Activity List",
        event = "Viewed"
    )

    object AchievementsTabSelected : HomeAnalyticsEvents(
        screen = "Achievements List",
        event = "Viewed"
    )

    object ProfileTabSelected : HomeAnalyticsEvents(
        screen = "Profile",
        event = "Viewed"
    )

    /**
     * The settings tab is reported under the screen name "More".
     */
    object SettingsTabSelected : HomeAnalyticsEvents(
        screen = "More",
        event = "Viewed"
    )
}
