/*
 * Handles the first question and moves state out of FeedbackState.Landing: Negative leads to the
 * Feedback step and Positive to the Review step. These moves run no effect and leave isInProgress
 * false, so the next step accepts input at once.
 */
package com.obletix.feature.feedback.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feedback.data.FeedbackState
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Event
import com.obletix.feature.feedback.domain.Model

class FeedbackLandingUpdate : FlowUpdate<Model, Event.Landing, Effect> {

    override fun update(
        model: Model,
        event: Event.Landing
    ): FlowUpdate.Result<Model, Effect> = when (event) {
        Event.Landing.Negative -> onNegative(model)
        Event.Landing.Positive -> onPositive(model)
    }

    private fun onNegative(
        model: Model,
    ): FlowUpdate.Result<Model, Effect> = if (model.isInProgress || model.state != FeedbackState.Landing) {
        empty()
    } else {
        next(model.copy(state = FeedbackState.Feedback))
    }

    private fun onPositive(
        model: Model
    ): FlowUpdate.Result<Model, Effect> = if (model.isInProgress || model.state != FeedbackState.Landing) {
        empty()
    } else {
        next(model.copy(state = FeedbackState.Review))
    }
}
