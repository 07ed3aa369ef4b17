/*
 * Routes each Event to the delegate for its group and handles Dismiss itself. All handlers share
 * the Model's isInProgress flag as a one-shot lock: the event that starts an effect sets it true,
 * and later events then get empty() until FeedbackInit clears it.
 */
package com.obletix.feature.feedback

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feedback.delegate.FeedbackFeedbackUpdate
import com.obletix.feature.feedback.delegate.FeedbackLandingUpdate
import com.obletix.feature.feedback.delegate.FeedbackReviewUpdate
import com.obletix.feature.feedback.domain.Effect
import com.obletix.feature.feedback.domain.Event
import com.obletix.feature.feedback.domain.Model

class FeedbackUpdate : FlowUpdate<Model, Event, Effect> {

    private val landing = FeedbackLandingUpdate()
    private val feedback = FeedbackFeedbackUpdate()
    private val review = FeedbackReviewUpdate()

    override fun update(
        model: Model,
        event: Event
    ): FlowUpdate.Result<Model, Effect> =
        when (event) {
            Event.Dismiss -> onDismiss(model)
            is Event.Feedback -> feedback.update(model, event)
            is Event.Landing -> landing.update(model, event)
            is Event.Review -> review.update(model, event)
        }

    private fun onDismiss(
        model: Model
    ): FlowUpdate.Result<Model, Effect> = if (model.isInProgress) {
        empty()
    } else {
        next(model.copy(isInProgress = true), Effect.Dismiss)
    }
}
