/*
 * Turns each Navigate effect into a flow that emits no events and runs on the main dispatcher when
 * collected. Every branch follows the same order. It first writes the matching AuthStep to
 * registration preferences. It then builds one route with slide enter and exit animations and
 * passes it to navigator.set as a one-item list, also with a slide transition.
 */
package com.obletix.feature.auth.user.details.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.auth.AuthStep
import com.obletix.feature.auth.user.details.domain.Effect
import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.RegistrationPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class AuthUserDetailsNavigateEffect(
    private val navigator: Navigator,
    private val preferences: RegistrationPreferences
) : FlowEffect<Effect.Navigate, Event> {

    override fun effect(effect: Effect.Navigate): Flow<Event> = when (effect) {
        // The flow body only performs side effects. flowOn moves the preference write and the
        // navigator call onto Dispatchers.Main, and no Event is emitted back.
        Effect.Navigate.Next -> flow<Event> { onNext() }.flowOn(Dispatchers.Main)
        Effect.Navigate.Landing -> flow<Event> { onLanding() }.flowOn(Dispatchers.Main)
        Effect.Navigate.ParentalConsent -> flow<Event> { onParentalConsent() }.flowOn(Dispatchers.Main)
    }

    private fun onNext() {
        preferences.step = AuthStep.MARKETING_CONSENT
        Route(
            destination = Destination.Auth.MarketingConsent,
            enter = TransitionAnimation.Slide(),
            exit = TransitionAnimation.Slide()
        ).let { navigator.set(listOf(it), TransitionAnimation.Slide()) }
    }

    /**
     * Same steps as onNext, but records LANDING and targets the landing destination.
     */
    private fun onLanding() {
        preferences.step = AuthStep.LANDING
        Route(
            destination = Destination.Auth.Landing,
            enter = TransitionAnimation.Slide(),
            exit = TransitionAnimation.Slide()
        ).let { navigator.set(listOf(it), TransitionAnimation.Slide()) }
    }

    /**
     * Same steps again, recording PARENTAL_CONSENT before routing to the parental consent
     * destination.
     */
    private fun onParentalConsent() {
        preferences.step = AuthStep.PARENTAL_CONSENT
        Route(
            destination = Destination.Auth.ParentalConsent,
            enter = TransitionAnimation.Slide(),
            exit = TransitionAnimation.Slide()
        ).let { navigator.set(listOf(it), TransitionAnimation.Slide()) }
    }
}
