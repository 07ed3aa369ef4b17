/*
 * Turns settings effects into flows of events: startup reads the version name from config,
 * navigation pushes a route on the navigator, and tracking forwards to analytics. Only the Init
 * flow emits an event, while the other two run their side effect and complete empty. The flows are
 * cold, so nothing happens until the caller collects them.
 */
package com.obletix.settings

import com.obletix.analytics.Analytics
import com.obletix.architecture.FlowEffect
import com.obletix.config.ApplicationConfig
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.settings.domain.Effect
import com.obletix.settings.domain.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class SettingsEffect(
    private val analytics: Analytics,
    private val config: ApplicationConfig,
    private val navigator: Navigator
): FlowEffect<Effect, Event> {

    /**
     * flowOn moves Navigate onto Dispatchers.Main, while tracking runs in the collector's context.
     */
    override fun effect(effect: Effect): Flow<Event> =
        when (effect) {
            // Emits exactly one DataChanged, which SettingsUpdate copies into the model's version.
            Effect.Init -> flowOf(Event.DataChanged(config.applicationVersionName))
            is Effect.Navigate -> flow<Event> { onNavigate(effect.destination) }.flowOn(Dispatchers.Main)
            is Effect.TrackEvent -> flow<Event> { analytics.track(effect.event) }
        }

    /**
     * Delete account and Help open as dialogs, and every other destination slides in and out.
     */
    private fun onNavigate(destination: Destination) =
        when (destination) {
            Destination.Account.Delete -> navigator.push(
                Route(
                    destination = destination,
                    enter = TransitionAnimation.Dialog,
                    exit = TransitionAnimation.Dialog
                )
            )
            Destination.Support.Help -> navigator.push(
                Route(
                    destination = destination,
                    enter = TransitionAnimation.Dialog,
                    exit = TransitionAnimation.Dialog
                )
            )
            else -> navigator.push(
                Route(
                    destination = destination,
                    enter = TransitionAnimation.Slide(),
                    exit = TransitionAnimation.Slide()
                )
            )
        }
}
