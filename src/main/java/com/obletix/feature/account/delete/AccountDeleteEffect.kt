/*
 * Turns each account-delete Effect into a Flow of Events. Init reports whether logout is enabled.
 * Dismiss and Navigate call the navigator on the main dispatcher and emit nothing. Delete and
 * Logout each emit exactly one completion or error event. Both of them clear the database and then
 * preferences, but Delete does so only after the server call succeeds.
 */
package com.obletix.feature.account.delete

import com.obletix.api.feature.UserApi
import com.obletix.architecture.FlowEffect
import com.obletix.config.FeatureConfig
import com.obletix.database.MetaDatabase
import com.obletix.feature.account.delete.domain.Effect
import com.obletix.feature.account.delete.domain.Event
import com.obletix.feature.account.delete.domain.data.AccountDeleteError
import com.obletix.log.LogService
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.navigation.data.TransitionDirection
import com.obletix.preferences.Preferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class AccountDeleteEffect(
    private val api: UserApi,
    private val database: MetaDatabase,
    private val feature: FeatureConfig,
    private val log: LogService,
    private val navigator: Navigator,
    private val preferences: Preferences
) : FlowEffect<Effect, Event> {
    override fun effect(effect: Effect): Flow<Event> {
        return when (effect) {
            Effect.Init -> flowOf(Event.DataChanged(feature.isLogoutEnabled()))
            // The flowOn(Main) call makes the navigator call run on the main dispatcher, whatever
            // dispatcher collects the flow.
            Effect.Dismiss -> flow<Event> { navigator.pop() }.flowOn(Dispatchers.Main)
            is Effect.Navigate -> flow<Event> { onNavigate(effect.destination) }.flowOn(Dispatchers.Main)
            Effect.Delete -> flow { emit(onDelete()) }
            Effect.Logout -> flow { emit(onLogout()) }.flowOn(Dispatchers.IO)
        }
    }

    /**
     * One slide-from-start animation serves as the route's enter and exit transition and is also
     * passed to set, which receives a list holding only this route.
     */
    private fun onNavigate(destination: Destination) {
        val animation = TransitionAnimation.Slide(direction = TransitionDirection.Start)
        val route = Route(
            destination = destination,
            enter = animation,
            exit = animation
        )
        navigator.set(listOf(route), animation)
    }

    private suspend fun onDelete(): Event {
        // Local data is cleared only in the ifRight branch, so a failed server delete leaves the
        // database and preferences untouched and is logged and returned as an Api error.
        return api.delete()
            .fold(
                ifLeft = { error ->
                    log.error(error)
                    Event.Error(AccountDeleteError.Api(error))
                },
                ifRight = {
                    try {
                        database.clear()
                        preferences.clear()
                        Event.Complete.Delete
                    } catch (t: Throwable) {
                        log.error(t)
                        Event.Error(AccountDeleteError.Unknown(t.message))
                    }
                }
            )
    }

    /**
     * The database is cleared before preferences, so if database.clear throws, preferences are
     * left as they were and the message comes back as an Unknown error.
     */
    private fun onLogout(): Event = try {
        database.clear()
        preferences.clear()
        Event.Complete.Logout
    } catch (t: Throwable) {
        log.error(t)
        Event.Error(AccountDeleteError.Unknown(t.message))
    }
}
