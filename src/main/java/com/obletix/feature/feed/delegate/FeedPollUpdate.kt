/*
 * Turns poll events into feed model changes and effects. Toggling an option only reports
 * analytics. Submitting marks the model in progress and requests both the submission and its
 * analytics. Completion clears that flag and then requests a refresh at the stored location, or a
 * location lookup if none is stored. Because isInProgress gates both Submit and SubmitComplete, a
 * second Submit before completion is ignored, and a SubmitComplete with nothing pending does
 * nothing.
 */
package com.obletix.feature.feed.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.Model
import com.obletix.feature.feed.domain.analytics.FeedPollAnalyticsEvent

class FeedPollUpdate : FlowUpdate<Model, Event.Poll, Effect> {

    override fun update(model: Model, event: Event.Poll): FlowUpdate.Result<Model, Effect> {
        // The when covers every Event.Poll subtype without an else branch, so adding a new subtype
        // makes this fail to compile until it is handled.
        return when (event) {
            is Event.Poll.ToggleOption -> onToggleOption(event)
            is Event.Poll.Submit -> onSubmit(model, event)
            Event.Poll.SubmitComplete -> onSubmitComplete(model)
        }
    }

    /**
     * Toggling leaves the model untouched; the event's card id, answer and isSelected flag are
     * copied straight into the OptionSelected analytics event.
     */
    private fun onToggleOption(option: Event.Poll.ToggleOption): FlowUpdate.Result<Model, Effect> {
        val effect = setOf<Effect>(
            Effect.TrackAnalyticsEvent(
                FeedPollAnalyticsEvent.OptionSelected(
                    id = option.card.id,
                    option = option.answer,
                    isSelected = option.isSelected
                )
            )
        )

        return FlowUpdate.Result.Effects(effect)
    }

    private fun onSubmit(model: Model, submit: Event.Poll.Submit): FlowUpdate.Result<Model, Effect> {
        // A submit that arrives while another operation is in progress is dropped entirely, so
        // neither the submission nor its analytics is sent.
        return if (model.isInProgress) {
            FlowUpdate.Result.Empty()
        } else {
            val effect = setOf<Effect>(
                Effect.Poll.Submit(
                    card = submit.card,
                    answer = submit.answer
                ),
                Effect.TrackAnalyticsEvent(
                    FeedPollAnalyticsEvent.SelectionConfirmed(
                        id = submit.card.id,
                        option = submit.answer
                    )
                )
            )

            // Setting isInProgress here is what later lets onSubmitComplete act and blocks
            // duplicate submits.
            FlowUpdate.Result.Update(
                model = model.copy(isInProgress = true),
                effects = effect
            )
        }
    }

    private fun onSubmitComplete(model: Model): FlowUpdate.Result<Model, Effect> {
        // Only a completion that follows an accepted submit is acted on; in both branches the
        // in-progress flag is cleared.
        return if (model.isInProgress) {
            val location = model.location
            // Without a stored location a refresh cannot be requested, so a location lookup is
            // requested instead.
            if (location == null) {
                FlowUpdate.Result.Update(
                    model = model.copy(isInProgress = false),
                    effects = setOf(Effect.GetLocation(false))
                )
            } else {
                FlowUpdate.Result.Update(
                    model = model.copy(isInProgress = false),
                    effects = setOf(Effect.Refresh(location))
                )
            }
        } else {
            FlowUpdate.Result.Empty()
        }
    }
}
