/*
 * Reduces each marketing-consent Event to a new Model plus Effects. isInProgress works as a lock:
 * it is set by every click and by a completed submit, and cleared only by an error, and every
 * click is dropped while it is set. Submit outcomes come back here as CompletedSubmit or Error.
 */
package com.obletix.feature.auth.consent.marketing

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.auth.consent.marketing.analytics.AuthMarketingConsentAnalyticsEvent
import com.obletix.feature.auth.consent.marketing.domain.Effect
import com.obletix.feature.auth.consent.marketing.domain.Event
import com.obletix.feature.auth.consent.marketing.domain.Model

class AuthMarketingConsentUpdate() : FlowUpdate<Model, Event, Effect> {

    /**
     * Exhaustive over the sealed Event, so a new Event subclass must be handled here before it
     * compiles.
     */
    override fun update(model: Model, event: Event): Result<Model, Effect> =
        when (event) {
            is Event.ClickedSubmit -> model.onClickedSubmit(event)
            Event.ClickedPrivacyPolicy -> model.onClickedPrivacyPolicy()
            Event.ClickedTerms -> model.onClickedTerms()
            is Event.CompletedSubmit -> model.onCompletedSubmit(event)
            is Event.Error -> model.onError(event)
        }

    /**
     * Stores the choice, clears any old error, and emits consent analytics, the submit tap, then
     * Submit with the same flag; e.g. false gives DisableMarketingConsent and Submit(false).
     */
    private fun Model.onClickedSubmit(event: Event.ClickedSubmit): Result<Model, Effect> =
        if(isInProgress) empty()
        else next(
            copy(
                isInProgress = true,
                isMarketingAccepted = event.isMarketingAccepted,
                error = null
            ),
            Effect.TrackAnalyticsEvent(
                when(event.isMarketingAccepted) {
                    true -> AuthMarketingConsentAnalyticsEvent.EnableMarketingConsent
                    false -> AuthMarketingConsentAnalyticsEvent.DisableMarketingConsent
                }
            ),
            Effect.TrackAnalyticsEvent(AuthMarketingConsentAnalyticsEvent.SubmitClicked),
            Effect.Submit(event.isMarketingAccepted)
        )

    /**
     * Locks the screen like a submit does, so later taps are dropped.
     */
    private fun Model.onClickedPrivacyPolicy(): Result<Model, Effect> =
        if(isInProgress) empty()
        else next(
            copy(
                isInProgress = true,
            ),
            Effect.NavigateToPrivacyPolicy,
            Effect.TrackAnalyticsEvent(AuthMarketingConsentAnalyticsEvent.PrivacyClicked)
        )

    private fun Model.onClickedTerms(): Result<Model, Effect> =
        if(isInProgress) empty()
        else next(
            copy(
                isInProgress = true,
            ),
            Effect.NavigateToTerms,
            Effect.TrackAnalyticsEvent(AuthMarketingConsentAnalyticsEvent.TermsClicked)
        )

    /**
     * Unguarded; keeps the lock set while moving on and passes the returned user to Identify.
     */
    private fun Model.onCompletedSubmit(event: Event.CompletedSubmit): Result<Model, Effect> =
        next(
            copy(
                isInProgress = true,
            ),
            Effect.NavigateToNextStep,
            Effect.TrackAnalyticsEvent(AuthMarketingConsentAnalyticsEvent.CompletedSubmit),
            Effect.Identify(event.user)
        )

    /**
     * Unlocks for a retry and keeps the ApiError in the model; a null message is reported as an
     * empty string.
     */
    private fun Model.onError(event: Event.Error): Result<Model, Effect> =
        next(
            copy(
                isInProgress = false,
                error = event.error
            ),
            Effect.TrackAnalyticsEvent(AuthMarketingConsentAnalyticsEvent.Error(event.error.message ?: ""))
        )
}
