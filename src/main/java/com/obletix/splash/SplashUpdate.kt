/*
 * Reduces splash events to a new model and effects. An init result becomes a destination list,
 * then the code either navigates at once or starts maintenance tasks. Task events go to a delegate
 * that works on the same model. Any error is tracked and then sent to an error screen.
 * InitComplete is acted on only while the state is Init, so later ones give an empty result.
 */
package com.obletix.splash

import com.obletix.architecture.FlowUpdate
import com.obletix.auth.RequiredAction
import com.obletix.error.ErrorResult
import com.obletix.navigation.Destination
import com.obletix.splash.data.SplashAnalyticsEvent
import com.obletix.splash.data.SplashState
import com.obletix.splash.data.TaskState
import com.obletix.splash.delegate.SplashTaskUpdateDelegate
import com.obletix.splash.domain.Effect
import com.obletix.splash.domain.Event
import com.obletix.splash.domain.Model
import com.obletix.token.ApiTokenResult

class SplashUpdate : FlowUpdate<Model, Event, Effect> {
    /**
     * Receives every Event.Task and returns its result unchanged.
     */
    private val task = SplashTaskUpdateDelegate()

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.InitComplete -> onInitComplete(model, event)
        is Event.Task -> task.update(model, event)
        is Event.Error -> onError(event.error)
    }

    private fun onInitComplete(
        model: Model,
        complete: Event.InitComplete
    ): FlowUpdate.Result<Model, Effect> = if (model.state == SplashState.Init) {
        // Only a Success token keeps the destinations carried by the event; an error or a required
        // action replaces them with a single screen.
        val destinations = when (val token = complete.token) {
            is ApiTokenResult.Success -> complete.destinations
            is ApiTokenResult.Error -> listOf(Destination.Error(token.error))
            is ApiTokenResult.Action -> when (token.action) {
                // An Action result with NONE has no screen of its own, so it is shown as an
                // unknown error.
                RequiredAction.NONE -> listOf(Destination.Error(ErrorResult.Unknown()))
                RequiredAction.GDPR -> listOf(Destination.GDPR.Intro)
                RequiredAction.PARENTAL_CONSENT -> listOf(Destination.ParentalConsent)
                RequiredAction.APPLICATION_UPDATE -> listOf(Destination.AppUpdate)
                RequiredAction.APP_USAGE_PERMISSION -> listOf(Destination.AppUsagePermission)
            }
        }

        // With no tasks, the model goes straight to Complete and navigates now. Otherwise every
        // task starts as Running, and navigation waits for the delegate to see the last one
        // finish.
        if (complete.tasks.isEmpty()) {
            next(
                model.copy(
                    state = SplashState.Complete,
                    tasks = mapOf(),
                    destinations = destinations
                ),
                Effect.Navigate(destinations)
            )
        } else {
            next(
                model.copy(
                    state = SplashState.MaintenanceTasks,
                    tasks = complete.tasks.map { key -> key to TaskState.Running }.toMap(),
                    destinations = destinations
                ),
                Effect.RunMaintenanceTasks(complete.tasks)
            )
        }
    } else {
        empty()
    }

    /**
     * The state is not checked, so every error emits both an analytics event and a navigation to
     * an error screen that holds the same result.
     */
    private fun onError(result: ErrorResult): FlowUpdate.Result<Model, Effect> = dispatch(
        Effect.TrackAnalyticsEvent(
            event = when (result) {
                is ErrorResult.Unknown -> SplashAnalyticsEvent.Error(result.error)
                is ErrorResult.Api -> SplashAnalyticsEvent.Error(result.error)
                ErrorResult.Network -> SplashAnalyticsEvent.NoNetworkError
            }
        ),
        Effect.Navigate(
            destinations = listOf(Destination.Error(result))
        )
    )
}
