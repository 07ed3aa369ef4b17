/*
 * Sealed set of side-effect requests: an optional start destination, destinations to navigate to,
 * task names to run, or an analytics event.
 */
package com.obletix.splash.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.navigation.Destination

sealed class Effect {
    data class Init(
            val destination: Destination?
    ) : Effect()

    data class Navigate(val destinations: List<Destination>) : Effect()
    data class RunMaintenanceTasks(val tasks: Set<String>) : Effect()
    data class TrackAnalyticsEvent(val event: AnalyticsEvent) : Effect()
}
