/*
 * Turns splash-screen effects into flows of events. Init reads the API token, chooses maintenance
 * tasks and start destinations from its state, and returns them in one InitComplete event, or an
 * Error event if anything throws. RunMaintenanceTasks runs the chosen tasks one by one and emits
 * one event per task. Navigate replaces the navigator's routes, and TrackAnalyticsEvent only
 * records the event. Init may store a destination in SplashPreferences before reading it back for
 * NORMAL_BEE and SUPER_BEE tokens.
 */
package com.obletix.splash

import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.api.ApiTokenState
import com.obletix.architecture.FlowEffect
import com.obletix.auth.AuthStep
import com.obletix.error.ApiException
import com.obletix.error.ErrorResult
import com.obletix.log.LogService
import com.obletix.maintenance.Maintenance
import com.obletix.maintenance.TaskError
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.preferences.feature.SplashPreferences
import com.obletix.splash.domain.Effect
import com.obletix.splash.domain.Event
import com.obletix.token.ApiTokenManager
import com.obletix.token.ApiTokenResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SplashEffect(
  private val analytics: Analytics,
  private val log: LogService,
  private val maintenance: Maintenance,
  private val navigator: Navigator,
  private val preferences: SplashPreferences,
  private val registration: RegistrationPreferences,
  private val token: ApiTokenManager
) : FlowEffect<Effect, Event> {

  override fun effect(effect: Effect): Flow<Event> {
    return when (effect) {
      is Effect.Init -> flow {
        emit(onInit(effect.destination))
      }

      is Effect.RunMaintenanceTasks -> {
        onRunMaintenanceTasks(effect.tasks)
      }

      is Effect.Navigate -> flow<Event> {
        // flowOn(Dispatchers.Main) runs onNavigate on the main dispatcher; the flow finishes
        // without emitting any event.
        onNavigate(effect.destinations)
      }.flowOn(Dispatchers.Main)

      is Effect.TrackAnalyticsEvent -> flow {
        // This flow also completes without emitting, so tracking feeds nothing back.
        analytics.track(effect.event)
      }
    }
  }

  private suspend fun onInit(destination: Destination?): Event {
    // A null destination leaves any earlier stored destination in place, so it can still be used
    // below.
    if (destination != null) {
      preferences.destination = destination
    }

    try {
      val result = token.getApiToken()
      // Only NORMAL_BEE and SUPER_BEE ask for tasks with true; ABSENT and any result other than
      // Action or Success get no tasks.
      val tasks = when (result) {
        is ApiTokenResult.Action -> maintenance.getTasks(false)
        is ApiTokenResult.Success -> when (result.token) {
          ApiTokenState.ANONYMOUS, ApiTokenState.VERIFIED, ApiTokenState.NOT_VERIFIED -> maintenance.getTasks(false)
          ApiTokenState.NORMAL_BEE, ApiTokenState.SUPER_BEE -> maintenance.getTasks(true)
          ApiTokenState.ABSENT -> emptySet()
        }
        else -> emptySet()
      }

      val destinations = when (result) {
        is ApiTokenResult.Action -> emptyList()
        is ApiTokenResult.Success -> when (result.token) {
          ApiTokenState.ANONYMOUS, ApiTokenState.VERIFIED, ApiTokenState.NOT_VERIFIED -> toDestinations(registration.step)
          // Falls back to Feed when nothing is stored, e.g. Init(null) with an empty preference
          // gives [Feed].
          ApiTokenState.NORMAL_BEE, ApiTokenState.SUPER_BEE -> listOf(preferences.destination ?: Destination.Feed)
          ApiTokenState.ABSENT -> emptyList()
        }
        else -> emptyList()
      }
      // The token result is passed along unchanged so the receiver can tell an Action result from
      // a Success.
      return Event.InitComplete(destinations, tasks, result)
    } catch (err: Throwable) {
      log.error(err)
      return getErrorEvent(err)
    }
  }

  private fun onRunMaintenanceTasks(tasks: Set<String>): Flow<Event> = flow {
    // Tasks run one after another in the set's order; a failing or timed-out task does not stop
    // the ones after it.
    tasks.forEach { it ->
      try {
        // Each task gets ten seconds before it is reported as timed out
        withTimeout(10000) {
          when (val result = maintenance.run(it)) {
            is Either.Left -> emit(Event.Task.Error(it, result.a))
            is Either.Right -> emit(Event.Task.Complete(it))
          }
        }
      } catch (err: TimeoutCancellationException) {
        log.error(err)
        emit(Event.Task.Timeout(it))
      } catch (err: Throwable) {
        log.error(err)
        emit(Event.Task.Error(it, TaskError.Unknown(err)))
      }
    }
  }

  private fun onNavigate(destinations: List<Destination>) {
    val routes = destinations.map {
      // Every route slides on both enter and exit.
      Route(destination = it, enter = TransitionAnimation.Slide(), exit = TransitionAnimation.Slide())
    }
    navigator.set(routes, TransitionAnimation.Slide())
  }

  /**
   * ApiException keeps its message, errors and code; any other throwable keeps only its message,
   * which may be null.
   */
  private fun getErrorEvent(err: Throwable): Event {
    val error = if (err is ApiException) {
      ErrorResult.Api(err.message, err.errors, err.code)
    } else {
      ErrorResult.Unknown(err.message)
    }
    return Event.Error(error)
  }
  
  private fun toDestinations(step: AuthStep): List<Destination> = when (step) {
    AuthStep.LANDING -> listOf(Destination.Auth.Landing)
    AuthStep.PHONE_NUMBER -> listOf(Destination.Auth.PhoneNumber)
    // The verification step yields two destinations, PhoneNumber before VerificationCode, while
    // every other step yields one.
    AuthStep.VERIFICATION_CODE -> listOf(Destination.Auth.PhoneNumber, Destination.Auth.VerificationCode)
    AuthStep.AGE_INPUT -> listOf(Destination.Auth.UserDetails)
    AuthStep.PARENTAL_CONSENT -> listOf(Destination.Auth.ParentalConsent)
    AuthStep.MARKETING_CONSENT -> listOf(Destination.Auth.MarketingConsent)
  }
}
