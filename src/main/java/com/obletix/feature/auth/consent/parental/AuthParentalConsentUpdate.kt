/*
 * Turns parental consent events into a new model plus effects to run. An accept tap marks the
 * model in progress and asks to store the consent and log the tap. When storing completes, it asks
 * to navigate to the next step.
 */
package com.obletix.feature.auth.consent.parental

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.auth.consent.parental.analytics.AuthParentalConsentAnalyticsEvent
import com.obletix.feature.auth.consent.parental.domain.Effect
import com.obletix.feature.auth.consent.parental.domain.Event
import com.obletix.feature.auth.consent.parental.domain.Model

class AuthParentalConsentUpdate : FlowUpdate<Model, Event, Effect> {

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        Event.ClickedAccept -> onClickedAccept(model)
        Event.CompletedSetConsentAccepted -> onCompletedSetConsentAccepted(model)
    }

    private fun onClickedAccept(model: Model): FlowUpdate.Result<Model, Effect> {
        // A tap during a pending request yields nothing, so consent is not set twice.
        if (model.isInProgress) return empty()
        return next(
            model.copy(isInProgress = true),
            Effect.SetConsentAccepted,
            Effect.TrackAnalyticsEvent(AuthParentalConsentAnalyticsEvent.AcceptClicked)
        )
    }

    /**
     * Keeps isInProgress true so the button stays disabled during navigation.
     */
    private fun onCompletedSetConsentAccepted(model: Model): FlowUpdate.Result<Model, Effect> =
        next(model.copy(isInProgress = true), Effect.NavigateToNextStep)
}
