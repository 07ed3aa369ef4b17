/*
 * Carries out the landing screen's effects. Init reads the build config and answers with one
 * InitComplete event, while the navigation and analytics effects run only for their side effects
 * and emit no events. Each effect becomes a cold Flow, so its work happens only when the flow is
 * collected. The class keeps no state of its own.
 */
package com.obletix.feature.auth.landing

import com.obletix.analytics.Analytics
import com.obletix.architecture.FlowEffect
import com.obletix.config.ApplicationConfig
import com.obletix.feature.auth.landing.domain.Effect
import com.obletix.feature.auth.landing.domain.Event
import com.obletix.feature.auth.landing.domain.data.ApplicationFlavour
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class AuthLandingEffect(
    private val analytics: Analytics,
    private val config: ApplicationConfig,
    private val navigator: Navigator
) : FlowEffect<Effect, Event> {

    /**
     * The when is exhaustive over the sealed Effect, so a new Effect subtype will not compile
     * until it is handled here. flowOn(Dispatchers.Main) runs the navigator push on the main
     * dispatcher, whatever dispatcher collects the flow.
     */
    override fun effect(effect: Effect): Flow<Event> = when(effect) {
        is Effect.Init -> onInit()
        is Effect.NavigateToGetStarted -> flow<Event> { onNavigateToGetStarted() }.flowOn(Dispatchers.Main)
        is Effect.TrackAnalyticsEvent -> flow { analytics.track(effect.event) }
    }

    /**
     * Init the UI by beginning the flavour detection
     */
    private fun onInit(): Flow<Event> {
        // Labs builds map to Labs and every other build to Obletix, so init never reports
        // Unknown.
        val flavour = if (config.isLabsBuild) {
            ApplicationFlavour.Labs
        } else {
            ApplicationFlavour.Obletix
        }
        // flowOf emits its single event as soon as it is collected; for example, a Labs build
        // yields InitComplete(Labs).
        return flowOf(Event.InitComplete(flavour))
    }

    /**
     * Navigate to the next page in the journey
     */
    private fun onNavigateToGetStarted() {
        navigator.push(
            Route(
                destination = Destination.Auth.PhoneNumber,
                enter = TransitionAnimation.Slide(),
                exit = TransitionAnimation.Slide()
            )
        )
    }
}
