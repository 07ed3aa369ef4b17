/*
 * Reduces activity-list events to a copied Model, an Effect, or nothing, and does no loading
 * itself. A RefreshRequest sets isInProgress and emits Refresh, and a later DataChanged,
 * ErrorTriggered or RefreshComplete clears the flag. A click navigates only when the activity type
 * offers details.
 */
package com.obletix.feature.activity.list

import com.obletix.activity.UserActivity
import com.obletix.architecture.FlowUpdate
import com.obletix.feature.activity.list.domain.Effect
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.Model

class ActivityListUpdate : FlowUpdate<Model, Event, Effect> {

    /**
     * Event is sealed, so this when is exhaustive and a new Event subtype will not compile until
     * it gets a branch.
     */
    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.DataChanged -> onDataChanged(model, event)
        is Event.ErrorTriggered -> onError(model, event)
        is Event.RefreshRequest -> onRefreshRequest(model)
        is Event.RefreshComplete -> onRefreshComplete(model)
        is Event.UserActivityClicked -> onUserActivityClicked(event)
    }

    /**
     * Clears any earlier error and replaces summary, values and months together from the same
     * event.
     */
    private fun onDataChanged(model: Model, changed: Event.DataChanged): FlowUpdate.Result<Model, Effect> =
        next(model.copy(
            isInProgress = false,
            summary = changed.summary,
            values = changed.values,
            months = changed.months,
            error = null
        ))

    private fun onError(model: Model, triggered: Event.ErrorTriggered): FlowUpdate.Result<Model, Effect> =
        next(model.copy(
            isInProgress = false,
            error = triggered.error
        ))

    /**
     * The error is reset as the refresh starts, so an old message does not stay up while the new
     * load runs.
     */
    private fun onRefreshRequest(model: Model): FlowUpdate.Result<Model, Effect> =
        next(model.copy(
            isInProgress = true,
            error = null
        ), Effect.Refresh)

    /**
     * Only the flag changes; loaded data and any error are kept.
     */
    private fun onRefreshComplete(model: Model): FlowUpdate.Result<Model, Effect> =
        next(model.copy(isInProgress = false))

    private fun onUserActivityClicked(clicked: Event.UserActivityClicked): FlowUpdate.Result<Model, Effect> {
        // Only referral and submission activities carry a details flag; any other type counts as
        // having none.
        val isDetailsAvailable = when(val activity = clicked.activity) {
            is UserActivity.UserActivityReferral -> activity.isDetailsAvailable
            is UserActivity.UserActivitySubmission -> activity.isDetailsAvailable
            else -> false
        }

        return if (isDetailsAvailable) {
            dispatch(Effect.NavigateToActivity(clicked.activity))
        } else {
            empty()
        }
    }
}
