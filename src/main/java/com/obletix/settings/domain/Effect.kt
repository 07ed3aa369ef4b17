/*
 * Side effects that settings updates can request, such as navigating to a destination or tracking
 * an analytics event.
 */
package com.obletix.settings.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.navigation.Destination

sealed class Effect {
    object Init : Effect()
    data class Navigate(val destination: Destination) : Effect()
    data class TrackEvent(val event: AnalyticsEvent) : Effect()
}
