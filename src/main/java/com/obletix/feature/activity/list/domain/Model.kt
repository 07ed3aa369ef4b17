/*
 * Immutable serializable state combining a progress flag, an activity summary, activity entries,
 * graph months and an optional error text.
 */
package com.obletix.feature.activity.list.domain

import com.obletix.activity.UserActivity
import com.obletix.activity.UserActivitySummary
import com.obletix.feature.activity.list.domain.data.GraphMonth
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so Model() yields the empty, error-free, not-in-progress state.
 */
@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val summary: UserActivitySummary = UserActivitySummary.EMPTY,
    val values: List<UserActivity> = emptyList(),
    val months: List<GraphMonth> = emptyList(),
    val error: String? = null,
)
