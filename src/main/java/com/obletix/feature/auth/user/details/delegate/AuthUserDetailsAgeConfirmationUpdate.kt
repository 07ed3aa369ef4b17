/*
 * Reduces the age confirmation dialog's Confirm and Deny events into a new model plus effects.
 * Confirm acts only when no request is in progress and the date is Modified. It then marks the
 * model in progress, emits either the under-age effect or a Submit carrying date and gender, and
 * tracks the accept event. Deny clears the progress flag and tracks the reject event.
 */
package com.obletix.feature.auth.user.details.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.auth.user.details.analytics.AuthUserDetailsAnalyticsEvent
import com.obletix.feature.auth.user.details.domain.Effect
import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.feature.auth.user.details.domain.Model
import com.obletix.feature.auth.user.details.domain.UserDateOfBirth
import org.threeten.bp.LocalDate

internal class AuthUserDetailsAgeConfirmationUpdate: FlowUpdate<Model, Event.AgeConfirmation, Effect> {

    override fun update(model: Model, event: Event.AgeConfirmation): FlowUpdate.Result<Model, Effect> {
        return when (event) {
            Event.AgeConfirmation.Confirm -> onConfirm(model)
            Event.AgeConfirmation.Deny -> onDeny(model)
        }
    }

    /**
     * The isInProgress guard drops repeated Confirm taps, so one attempt yields at most one
     * SetUnderAge or Submit.
     */
    private fun onConfirm(model: Model): FlowUpdate.Result<Model, Effect> = when {
        model.isInProgress -> empty()
        // The is check smart-casts date so its inner date can be read. For example, someone whose
        // 13th birthday is tomorrow counts as under age, while on the birthday itself isAfter is
        // false and they are submitted.
        model.date is UserDateOfBirth.Modified -> when {
            // Users younger than 13 are flagged as under age instead of being submitted
            model.date.date.plusYears(13).isAfter(LocalDate.now()) -> next(
                model.copy(isInProgress = true),
                Effect.SetUnderAge,
                Effect.TrackAnalyticsEvent(AuthUserDetailsAnalyticsEvent.ConfirmationAccept)
            )
            else -> next(
                model.copy(isInProgress = true),
                Effect.Submit(model.date.date, model.gender),
                Effect.TrackAnalyticsEvent(AuthUserDetailsAnalyticsEvent.ConfirmationAccept)
            )
        }
        else -> empty()
    }

    /**
     * Deny clears isInProgress unconditionally, so a later Confirm passes the guard again.
     */
    private fun onDeny(model: Model): FlowUpdate.Result<Model, Effect> = next(
        model = model.copy(isInProgress = false),
        Effect.TrackAnalyticsEvent(AuthUserDetailsAnalyticsEvent.ConfirmationReject)
    )


}
