/*
 * Work that HomeUpdate requests outside the model; the data classes carry a tab or analytics
 * event, and the objects need no payload.
 */
package com.obletix.home.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.home.domain.data.HomeTab

sealed class Effect {
    object Init : Effect()
    object GetBadgeChanges : Effect()
    object GetFeedbackRequests : Effect()

    data class DismissBadge(val tab: HomeTab) : Effect()

    object ScheduleFeedback : Effect()
    object DisplayFeedback : Effect()
    data class TrackEvent(val event: AnalyticsEvent) : Effect()
}
