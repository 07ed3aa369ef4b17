/*
 * Reduces screen events into a new Model plus the effects to run next. Submit is checked in order:
 * it is ignored while work is in progress, a missing gender is an error, and a birth date left at
 * its suggested default or younger than 13 needs confirmation first; otherwise the data is saved.
 * Once saving finishes, users under 16 go to parental consent and everyone else moves on. Age
 * confirmation events are handled by a separate delegate.
 */
package com.obletix.feature.auth.user.details

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.auth.user.details.analytics.AuthUserDetailsAnalyticsEvent.ConfirmationShow
import com.obletix.feature.auth.user.details.analytics.AuthUserDetailsAnalyticsEvent.SubmitClicked
import com.obletix.feature.auth.user.details.delegate.AuthUserDetailsAgeConfirmationUpdate
import com.obletix.feature.auth.user.details.domain.Effect
import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.feature.auth.user.details.domain.Model
import com.obletix.feature.auth.user.details.domain.UserDateOfBirth.Calculated
import com.obletix.feature.auth.user.details.domain.UserDateOfBirth.Modified
import com.obletix.feature.auth.user.details.domain.UserDateOfBirth.Undefined
import com.obletix.feature.auth.user.details.error.AuthUserDetailsError.Api
import com.obletix.feature.auth.user.details.error.AuthUserDetailsError.Confirmation
import com.obletix.feature.auth.user.details.error.AuthUserDetailsError.Gender
import com.obletix.feature.auth.user.details.error.AuthUserDetailsError.UnderAge
import com.obletix.user.UserGender
import org.threeten.bp.LocalDate

class AuthUserDetailsUpdate : FlowUpdate<Model, Event, Effect> {

    private val ageConfirmation by lazy {
        AuthUserDetailsAgeConfirmationUpdate()
    }

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> {
        return when (event) {
            is Event.Error -> onError(model, event)
            is Event.InitComplete -> onInitComplete(model, event)
            is Event.Submit -> onSubmit(model, event)
            Event.SubmitComplete -> onSubmitComplete(model)
            is Event.GenderChanged -> onGenderChanged(model, event)
            Event.SetUnderAgeComplete -> onSetUnderAgeComplete(model)
            is Event.AgeConfirmation -> ageConfirmation.update(model, event)
        }
    }

    /**
     * Clearing isInProgress lets the user submit again after an API failure.
     */
    private fun onError(model: Model, e: Event.Error): FlowUpdate.Result<Model, Effect> = next(
        model.copy(
            isInProgress = false,
            error = Api(e.error)
        )
    )

    /**
     * The computed default is applied only while the date is still Undefined, so a date already
     * set on the model is never replaced.
     */
    private fun onInitComplete(model: Model, complete: Event.InitComplete): FlowUpdate.Result<Model, Effect> =
        if (model.date !is Undefined) empty() else next(
            model.copy(
                isInProgress = false,
                date = Calculated(complete.date)
            )
        )

    /**
     * isInProgress stays true so that later submits and gender changes are ignored while the
     * screen navigates to Landing.
     */
    private fun onSetUnderAgeComplete(model: Model): FlowUpdate.Result<Model, Effect> = next(
        model.copy(
            isInProgress = true,
            error = UnderAge
        ),
        Effect.Navigate.Landing
    )

    /**
     * Every path that reaches a check marks the date Modified, so a second submit of the same date
     * passes the default-date check.
     */
    private fun onSubmit(model: Model, submit: Event.Submit): FlowUpdate.Result<Model, Effect> =
        if (model.isInProgress) empty() else when {
            // Gender is checked before any date rule, so no analytics are sent for this case.
            model.gender == UserGender.Unknown -> next(
                model.copy(error = Gender)
            )
            // The user kept the suggested default date, so they are asked to confirm it instead of
            // submitting.
            model.date is Calculated && model.date.date == submit.date -> next(
                model.copy(
                    date = Modified(submit.date),
                    error = Confirmation(submit.date)
                ),
                Effect.TrackAnalyticsEvent(SubmitClicked),
                Effect.TrackAnalyticsEvent(ConfirmationShow)
            )
            // Younger than 13: a birth date 12 years ago plus 13 years lands a year from now,
            // after today, so confirmation is shown.
            submit.date.plusYears(13).isAfter(LocalDate.now()) -> next(
                model.copy(
                    date = Modified(submit.date),
                    error = Confirmation(submit.date)
                ),
                Effect.TrackAnalyticsEvent(SubmitClicked),
                Effect.TrackAnalyticsEvent(ConfirmationShow)
            )
            else -> next(
                model.copy(
                    isInProgress = true,
                    date = Modified(submit.date),
                    error = null
                ),
                Effect.TrackAnalyticsEvent(SubmitClicked),
                Effect.Submit(submit.date, model.gender)
            )
        }

    /**
     * Under 16 means birth date plus 16 years is still in the future: born 14 years ago gives two
     * years ahead, which leads to ParentalConsent. isInProgress stays true on both paths while
     * navigating.
     */
    private fun onSubmitComplete(model: Model): FlowUpdate.Result<Model, Effect> = when {
        model.date is Modified && model.date.date.plusYears(16).isAfter(LocalDate.now()) -> next(
            model.copy(isInProgress = true),
            Effect.Navigate.ParentalConsent
        )
        else -> next(
            model.copy(isInProgress = true),
            Effect.Navigate.Next
        )
    }

    /**
     * A new gender clears any shown error, but the change is dropped while a submit is in
     * progress.
     */
    private fun onGenderChanged(model: Model, changed: Event.GenderChanged): FlowUpdate.Result<Model, Effect> =
        if (model.isInProgress) empty() else next(
            model.copy(gender = changed.gender, error = null)
        )
}
