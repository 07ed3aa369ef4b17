/*
 * Drives the phone-number sign-in screen as a Mobius update: each incoming Event and the current
 * Model yield a new Model and a set of Effects for a handler to run. Editing the country or phone
 * disables submit and asks for validation, and only a validation result matching the current input
 * turns submit back on. Submitting requests a verification code, and its completion leads to
 * NavigateToNextStep. The isInProgress flag blocks the click handlers, and error events clear it.
 */
package com.obletix.feature.auth.phone.number

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.analytics.Analytics
import com.obletix.feature.auth.phone.number.domain.Effect
import com.obletix.feature.auth.phone.number.domain.Event
import com.obletix.feature.auth.phone.number.domain.Model
import com.obletix.feature.auth.phone.number.domain.data.AuthError
import com.obletix.feature.auth.phone.number.domain.data.AuthPhoneNumberAnalyticsEvent
import com.obletix.telephony.PhoneCountry

internal class AuthPhoneNumberUpdate(
    private val analytics: Analytics
) : Update<Model, Event, Effect> {

    /**
     * The when covers every Event subclass as an expression, so adding a subclass to the sealed
     * Event will not compile until it gets a branch here.
     */
    override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
        is Event.UpdatedCountry -> onUpdatedCountry(model, event)
        is Event.UpdatedPhoneNumber -> onUpdatedPhoneNumber(model, event)
        is Event.CompletedValidatePhoneNumber -> onCompletedValidatePhoneNumber(model, event)
        is Event.CompletedGetVerificationCode -> onCompletedGetVerificationCode(model, event)
        is Event.CompletedLoadData -> onCompletedLoadData(model, event)
        is Event.Error -> onError(model, event)
        Event.ClickedSubmit -> onClickedSubmit(model)
        Event.ClickedGetCountry -> onClickedGetCountry(model)
        Event.ClickedContactSupport -> onClickedContactSupport(model)
    }

    private fun onUpdatedCountry(model: Model, event: Event.UpdatedCountry): Next<Model, Effect> {
        // Repeats of the current country and PhoneCountry.EMPTY are ignored. A real change is
        // validated together with the phone already entered, and submit stays off until that
        // result arrives.
        return if (model.country != event.value && event.value != PhoneCountry.EMPTY) {
            Next.next(
                model.copy(country = event.value, isSubmitEnabled = false, error = null),
                setOf(Effect.ValidatePhoneNumber(event.value, model.phone))
            )
        } else Next.noChange()
    }

    private fun onUpdatedPhoneNumber(model: Model, event: Event.UpdatedPhoneNumber): Next<Model, Effect> {
        // Mirrors the country case: the new phone is validated against the current country, so
        // every keystroke that changes the text clears submit and any error.
        return if (model.phone != event.value) {
            Next.next(
                model.copy(phone = event.value, isSubmitEnabled = false, error = null),
                setOf(Effect.ValidatePhoneNumber(model.country, event.value))
            )
        } else Next.noChange()
    }

    private fun onCompletedValidatePhoneNumber(model: Model, event: Event.CompletedValidatePhoneNumber): Next<Model, Effect> {
        // Results for input that has changed since the query was made are stale and ignored
        return if (model.country != event.query.first || model.phone != event.query.second) {
            // Example: a query for phone "123" returning after the user typed "1234" is dropped. A
            // matching result replaces country and phone with the result pair and sets submit from
            // isValid.
            Next.noChange()
        } else Next.next(
            model.copy(
                country = event.result.first,
                phone = event.result.second,
                isSubmitEnabled = event.isValid,
                error = null
            )
        )
    }

    private fun onCompletedGetVerificationCode(model: Model, event: Event.CompletedGetVerificationCode): Next<Model, Effect> {
        // Analytics records whether the verified user is new.
        analytics.track(AuthPhoneNumberAnalyticsEvent.CompleteSubmit(
            isNewUser = event.isNewUser
        ))
        // isInProgress is left true, so clicks on submit, country and support stay ignored while
        // moving on.
        return Next.next(
            model.copy(isInProgress = true, error = null),
            setOf(Effect.NavigateToNextStep)
        )
    }

    private fun onCompletedLoadData(model: Model, event: Event.CompletedLoadData): Next<Model, Effect> {
        // Only the first CompletedLoadData is applied. Any later one is ignored so loaded values
        // cannot replace what the user has since entered.
        return if (model.isDataLoaded) {
            Next.noChange()
        } else {
            Next.next(
                model.copy(
                    isDataLoaded = true,
                    isInProgress = false,
                    country = event.country,
                    phone = event.phone,
                    error = null
                )
            )
        }
    }

    private fun onError(model: Model, event: Event.Error): Next<Model, Effect> {
        // Api errors are tracked with their message, or an empty string when it is null.
        // BlockedUser gets its own event, and other errors are not tracked.
        if(event.error is AuthError.Api) {
            analytics.track(AuthPhoneNumberAnalyticsEvent.Error(
                error = event.error.error.message ?: ""
            ))
        } else if(event.error == AuthError.BlockedUser) {
            analytics.track(AuthPhoneNumberAnalyticsEvent.UserBlocked)
        }

        // Every error clears isInProgress, re-enabling the buttons, and keeps the error in the
        // model for display.
        return Next.next(model.copy(isInProgress = false, error = event.error))
    }

    private fun onClickedSubmit(model: Model): Next<Model, Effect> {
        // Submit needs an idle screen and a number whose latest validation passed. The request
        // uses the model's country and phone, which may be the validated result values.
        return if (model.isInProgress || !model.isSubmitEnabled) {
            Next.noChange()
        } else {
            analytics.track(AuthPhoneNumberAnalyticsEvent.ClickedSubmit)

            Next.next(
                model.copy(isInProgress = true, error = null),
                setOf(Effect.GetVerificationCode(
                    country = model.country,
                    phone = model.phone
                ))
            )
        }
    }

    private fun onClickedGetCountry(model: Model): Next<Model, Effect> {
        return if (model.isInProgress) {
            Next.noChange()
        } else {
            analytics.track(AuthPhoneNumberAnalyticsEvent.ClickedChangeCountry)

            // isInProgress stays set while the country is chosen, blocking the other clicks.
            Next.next(
                model.copy(isInProgress = true, error = null),
                setOf(Effect.GetCountry)
            )
        }
    }

    private fun onClickedContactSupport(model: Model): Next<Model, Effect> {
        return if (model.isInProgress) {
            Next.noChange()
        } else Next.dispatch(setOf(Effect.NavigateToContactSupport))
    }
}
