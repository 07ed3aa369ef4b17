/*
 * Handles the answers on the email feedback step, which FeedbackLandingUpdate reaches by setting
 * FeedbackState.Feedback. Confirm ends in Effect.Feedback and Reject in Effect.Dismiss, and both
 * set isInProgress so that a double tap yields a single effect.
 */
package com.obletix.feature.feedback.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feedback.data.FeedbackState
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Event
import com.obletix.feature.feedback.domain.Model

class FeedbackFeedbackUpdate : FlowUpdate<Model, Event.Feedback, Effect> {

    override fun update(
        model: Model,
        event: Event.Feedback
    ): FlowUpdate.Result<Model, Effect> = when (event) {
        Event.Feedback.Confirm -> onConfirm(model)
        Event.Feedback.Reject -> onReject(model)
    }

    /**
     * For example, state Feedback with isInProgress false gives isInProgress true plus
     * Effect.Feedback, and a second Confirm then hits the guard.
     */
    private fun onConfirm(model: Model): FlowUpdate.Result<Model, Effect> =
        if (model.isInProgress || model.state != FeedbackState.Feedback) {
            empty()
        } else {
            next(model.copy(isInProgress = true), Effect.Feedback)
        }

    private fun onReject(model: Model): FlowUpdate.Result<Model, Effect> =
        if (model.isInProgress || model.state != FeedbackState.Feedback) {
            empty()
        } else {
            next(model.copy(isInProgress = true), Effect.Dismiss)
        }
}
