/*
 * Turns parental-consent effects into event flows. Accepting consent writes a flag to the
 * registration preferences and emits a completion event. Moving on saves the next auth step and
 * navigates to marketing consent on the main dispatcher, and tracking forwards to analytics;
 * neither emits an event. The registration preferences are the state these effects share.
 */
package com.obletix.feature.auth.consent.parental

import com.obletix.analytics.Analytics
import com.obletix.architecture.FlowEffect
import com.obletix.auth.AuthStep
import com.obletix.feature.auth.consent.parental.domain.Effect
import com.obletix.feature.auth.consent.parental.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.RegistrationPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AuthParentalConsentEffect(
    private val analytics: Analytics,
    private val navigator: Navigator,
    private val preferences: RegistrationPreferences
) : FlowEffect<Effect, Event> {

    /**
     * Each branch returns a cold flow, so its work runs only when the caller collects it. Only the
     * SetConsentAccepted branch emits an event.
     */
    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        is Effect.SetConsentAccepted -> { flow { emit(onSetConsentAccepted()) } }
        is Effect.NavigateToNextStep -> { flow<Event> { onNavigateToNextStep() }.flowOn(Dispatchers.Main) }
        is Effect.TrackAnalyticsEvent -> { flow { analytics.track(effect.event) } }
    }

    private fun onNavigateToNextStep() {
        // The step is saved before navigating, so the stored progress already points at marketing
        // consent when the route changes.
        preferences.step = AuthStep.MARKETING_CONSENT
        // Passes a single marketing-consent route, with slide animations both on the route and on
        // the transition itself.
        navigator.set(
            listOf(
                Route(
                    Destination.Auth.MarketingConsent,
                    TransitionAnimation.Slide(),
                    TransitionAnimation.Slide()
                )
            ),
            TransitionAnimation.Slide()
        )
    }

    private fun onSetConsentAccepted(): Event {
        // The flag is written before the event is returned, so it is already stored by the time
        // the completion event is emitted.
        preferences.isParentalConsentAccepted = true
        return Event.CompletedSetConsentAccepted
    }
}
