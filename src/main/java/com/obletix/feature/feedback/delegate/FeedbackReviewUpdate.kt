/*
 * Handles the answers on the review step, which a Positive landing answer reaches by setting
 * FeedbackState.Review. Confirm leads to Effect.Review, which pops the screen and shows the review
 * prompt, while Reject only dismisses. Either answer sets isInProgress so later taps are ignored.
 */
package com.obletix.feature.feedback.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feedback.data.FeedbackState
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Event
import com.obletix.feature.feedback.domain.Model

class FeedbackReviewUpdate: FlowUpdate<Model, Event.Review, Effect> {

    override fun update(model: Model, event: Event.Review): FlowUpdate.Result<Model, Effect> = when (event) {
        Event.Review.Confirm -> onConfirm(model)
        Event.Review.Reject -> onReject(model)
    }

    private fun onConfirm(model: Model): FlowUpdate.Result<Model, Effect> =
        if (model.isInProgress || model.state != FeedbackState.Review) {
            empty()
        } else {
            next(model.copy(isInProgress = true), Effect.Review)
        }

    private fun onReject(model: Model): FlowUpdate.Result<Model, Effect> =
        if (model.isInProgress || model.state != FeedbackState.Review) {
            empty()
        } else {
            next(model.copy(isInProgress = true), Effect.Dismiss)
        }
}
