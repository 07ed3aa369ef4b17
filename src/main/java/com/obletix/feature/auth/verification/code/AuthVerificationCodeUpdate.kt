/*
 * Mobius update for the code-entry screen: each Event goes to a handler that returns a new Model
 * with effects, or noChange. User actions are ignored before CompletedLoadData and while
 * isInProgress is set, so at most one Retry, Submit or phone-change request runs at a time.
 * Analytics calls are made inside the handlers before the Next is built.
 */
package com.obletix.feature.auth.verification.code

import com.spotify.mobius.Next
import com.spotify.mobius.Next.dispatch
import com.spotify.mobius.Next.next
import com.spotify.mobius.Next.noChange
import com.spotify.mobius.Update
import com.obletix.analytics.Analytics
import com.obletix.feature.auth.verification.code.domain.Effect
import com.obletix.feature.auth.verification.code.domain.Event
import com.obletix.feature.auth.verification.code.domain.Event.ClickedChangePhoneNumber
import com.obletix.feature.auth.verification.code.domain.Event.ClickedContactSupport
import com.obletix.feature.auth.verification.code.domain.Event.ClickedRetry
import com.obletix.feature.auth.verification.code.domain.Event.CompletedLoadData
import com.obletix.feature.auth.verification.code.domain.Event.CompletedRetry
import com.obletix.feature.auth.verification.code.domain.Event.CompletedSubmit
import com.obletix.feature.auth.verification.code.domain.Event.Error
import com.obletix.feature.auth.verification.code.domain.Event.UpdatedCode
import com.obletix.feature.auth.verification.code.domain.Event.UpdatedTimer
import com.obletix.feature.auth.verification.code.domain.Model
import com.obletix.feature.auth.verification.code.domain.data.AuthError
import com.obletix.feature.auth.verification.code.domain.data.AuthVerificationCodeAnalyticsEvent

class AuthVerificationCodeUpdate(
    private val analytics: Analytics
) : Update<Model, Event, Effect> {

    /**
     * The when is exhaustive over the sealed Event, so any new subtype needs a branch here.
     */
    override fun update(model: Model, event: Event): Next<Model, Effect> = when(event) {
        is CompletedLoadData -> onCompletedLoadData(model, event)
        is UpdatedCode -> onUpdatedCode(model, event)
        is UpdatedTimer -> onUpdatedTimer(model, event)
        ClickedRetry -> onClickedRetry(model)
        is CompletedRetry -> onCompletedRetry(model, event)
        ClickedChangePhoneNumber -> onClickedChangePhoneNumber(model)
        ClickedContactSupport -> onClickedContactSupport()
        is CompletedSubmit -> onCompletedSubmit(model, event)
        is Error -> onError(model, event)
    }

    /**
     * When allowed, it marks the model busy, which blocks further clicks, submits and timer
     * updates until a completion or Error event clears the flag.
     */
    private fun onClickedChangePhoneNumber(model: Model): Next<Model, Effect> = when {
        !model.isDataLoaded -> noChange()
        model.isInProgress -> noChange()
        else -> {
            analytics.track(AuthVerificationCodeAnalyticsEvent.ClickedChangePhoneNumber)
            next(model.copy(isInProgress = true, error = null), setOf(Effect.ChangePhoneNumber))
        }
    }

    /**
     * This is not gated on isDataLoaded or isInProgress and leaves the model untouched, so support
     * is reachable even mid-request.
     */
    private fun onClickedContactSupport(): Next<Model, Effect> {
        analytics.track(AuthVerificationCodeAnalyticsEvent.ClickedContactSupport)
        return dispatch(setOf(Effect.NavigateToContactSupport))
    }

    /**
     * Resends the code to the country and phone stored by CompletedLoadData, under the same loaded
     * and busy gates.
     */
    private fun onClickedRetry(model: Model): Next<Model, Effect> = when {
        !model.isDataLoaded -> noChange()
        model.isInProgress -> noChange()
        else -> {
            analytics.track(AuthVerificationCodeAnalyticsEvent.ClickedResendCode)
            next(model.copy(isInProgress = true, error = null), setOf(Effect.Retry(model.country, model.phone)))
        }
    }

    /**
     * Only the first CompletedLoadData is applied, so a duplicate load cannot reset a timer
     * already advanced by UpdatedTimer.
     */
    private fun onCompletedLoadData(model: Model, data: CompletedLoadData): Next<Model, Effect> = when {
        model.isDataLoaded -> noChange()
        else -> next(model.copy(
            isDataLoaded = true,
            isInProgress = false,
            country = data.country,
            phone = data.phone,
            isRetryAvailable = data.isRetryAvailable,
            timer = data.timer,
            error = null
        ))
    }

    /**
     * There is no busy check, so any CompletedRetry clears isInProgress and the error.
     */
    private fun onCompletedRetry(model: Model, retry: CompletedRetry): Next<Model, Effect> {
        return next(
            model.copy(
                isInProgress = false,
                isRetryAvailable = retry.isRetryAvailable,
                error = null
            )
        )
    }

    /**
     * isInProgress stays true in both branches, keeping the screen locked while navigation runs.
     * Only new users get an analytics alias from their numeric user id.
     */
    private fun onCompletedSubmit(model: Model, submit: CompletedSubmit): Next<Model, Effect> = if (submit.isNewUser) {
        analytics.track(AuthVerificationCodeAnalyticsEvent.CompleteSubmit)
        analytics.alias(submit.user.toString())
        next(model.copy(isInProgress = true), setOf(Effect.NavigateToNextStep))
    } else {
        analytics.track(AuthVerificationCodeAnalyticsEvent.CompleteSubmit)
        next(model.copy(isInProgress = true, error = null), setOf(Effect.NavigateToSplash))
    }

    /**
     * Api errors report the wrapped error's message, or an empty string when it is null. Other
     * AuthError kinds are not tracked but are still stored, and clearing isInProgress re-enables
     * input.
     */
    private fun onError(model: Model, event: Error): Next<Model, Effect> {
        val error = event.error
        when(error) {
            is AuthError.Api -> analytics.track(AuthVerificationCodeAnalyticsEvent.Error(error.error.message ?: ""))
            AuthError.BlockedUser -> analytics.track(AuthVerificationCodeAnalyticsEvent.Error("Blocked User"))
            AuthError.InvalidCode -> analytics.track(AuthVerificationCodeAnalyticsEvent.Error("Invalid Code"))
            AuthError.InvalidNumber -> analytics.track(AuthVerificationCodeAnalyticsEvent.Error("Invalid Number"))
            else -> {}
        }
        return next(model.copy(
            isInProgress = false,
            error = event.error
        ))
    }

    /**
     * Submits once the code has at least six characters: "12345" is ignored and "123456" emits
     * Submit. The busy flag blocks a second Submit while one is pending.
     */
    private fun onUpdatedCode(model: Model, code: UpdatedCode): Next<Model, Effect> = when {
        !model.isDataLoaded -> noChange()
        model.isInProgress -> noChange()
        code.code.length < 6 -> noChange()
        else -> {
            analytics.track(AuthVerificationCodeAnalyticsEvent.Submit)
            next(model.copy(isInProgress = true, error = null), setOf(Effect.Submit(model.country, model.phone, code.code)))
        }
    }

    private fun onUpdatedTimer(model: Model, timer: UpdatedTimer): Next<Model, Effect> = when {
        !model.isDataLoaded -> noChange()
        model.isInProgress -> noChange()
        // An unchanged timer value emits no new model. A changed value also clears any shown
        // error.
        model.timer == timer.value -> noChange()
        else -> next(model.copy(timer = timer.value, error = null))
    }

}
