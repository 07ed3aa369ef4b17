/*
 * Turns landing events into a new Model plus effects. InitComplete ends the initial busy state and
 * stores the flavour, and a click starts navigation and tracking together.
 */
package com.obletix.feature.auth.landing

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.feature.auth.landing.domain.Effect
import com.obletix.feature.auth.landing.domain.Event
import com.obletix.feature.auth.landing.domain.Model
import com.obletix.feature.auth.landing.domain.data.AuthLandingAnalyticsEvent

class AuthLandingUpdate : FlowUpdate<Model, Event, Effect> {

    override fun update(model: Model, event: Event): Result<Model, Effect> = when (event) {
        is Event.InitComplete -> onInitComplete(model, event)
        is Event.GetStartedClicked -> onGetStartedClicked(model)
    }

    /**
     * Receive result of init action
     */
    private fun onInitComplete(model: Model, event: Event.InitComplete): Result<Model, Effect> =
        next(model = model.copy(isInProgress = false, flavour = event.flavour))

    /**
     * Start the auth flow when the Get started button is pressed
     */
    private fun onGetStartedClicked(model: Model): Result<Model, Effect> {
        // Clicks while busy, including those before InitComplete arrives, give no model change and
        // no effects, so one tap cannot push the phone-number screen twice.
        if (model.isInProgress) return empty()
        return next(
            model = model.copy(isInProgress = true),
            Effect.NavigateToGetStarted,
            Effect.TrackAnalyticsEvent(AuthLandingAnalyticsEvent.GetStartedClicked)
        )
    }
}
