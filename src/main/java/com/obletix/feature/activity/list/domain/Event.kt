/*
 * Inputs to the activity-list update: loaded data or an error message, the start and end of a
 * refresh, and a tap on one activity.
 */
package com.obletix.feature.activity.list.domain

import com.obletix.activity.UserActivity
import com.obletix.activity.UserActivitySummary
import com.obletix.feature.activity.list.domain.data.GraphMonth

sealed class Event {
    data class DataChanged(
        val summary: UserActivitySummary,
        val values: List<UserActivity>,
        val months: List<GraphMonth>
    ) : Event()

    data class ErrorTriggered(val error: String) : Event()

    object RefreshRequest : Event()

    object RefreshComplete : Event()

    data class UserActivityClicked(val activity: UserActivity) : Event()
}
