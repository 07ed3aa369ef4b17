/*
 * Turns each screen Effect into a flow of Events for the update loop. Submit stores the chosen
 * date of birth and gender in the registration preferences. SetUnderAge asks the API to block
 * registration for the stored country and phone, and clears the preferences only when that
 * succeeds. Navigation is passed to a lazily built delegate that uses the same navigator and
 * preferences.
 */
package com.obletix.feature.auth.user.details

import com.obletix.analytics.Analytics
import com.obletix.api.feature.AuthApi
import com.obletix.architecture.FlowEffect
import com.obletix.feature.auth.user.details.delegate.AuthUserDetailsNavigateEffect
import com.obletix.feature.auth.user.details.domain.Effect
import com.obletix.feature.auth.user.details.domain.Event
import com.obletix.navigation.Navigator
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.user.UserGender
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.threeten.bp.LocalDate

class AuthUserDetailsEffect(
    private val analytics: Analytics,
    private val api: AuthApi,
    private val navigator: Navigator,
    private val preferences: RegistrationPreferences
) : FlowEffect<Effect, Event> {

    /**
     * Built on first use, so screens that never navigate never create it.
     */
    private val navigate: AuthUserDetailsNavigateEffect by lazy {
        AuthUserDetailsNavigateEffect(
            navigator = navigator,
            preferences = preferences
        )
    }

    /**
     * Analytics tracking runs inside a flow that emits nothing, so it never leads to an update.
     */
    override fun effect(effect: Effect): Flow<Event> {
        return when (effect) {
            Effect.Init -> onInit()
            is Effect.Submit -> flow { emit(onSubmit(effect.date, effect.gender)) }
            Effect.SetUnderAge -> flow { emit(onSetUnderAge()) }
            is Effect.TrackAnalyticsEvent -> flow { analytics.track(effect.event) }
            is Effect.Navigate -> navigate.effect(effect)
        }
    }

    private fun onInit(): Flow<Event> {
        // Default date of birth suggested to the user: today minus 20 years.
        val date = LocalDate.now().minusYears(20)
        return flowOf(Event.InitComplete(date))
    }

    private fun onSubmit(date: LocalDate, gender: UserGender): Event {
        preferences.dob = date
        preferences.gender = gender
        return Event.SubmitComplete
    }

    /**
     * A failure becomes Event.Error and leaves the preferences as they are; on success the stored
     * registration data is reset before completion is reported.
     */
    private suspend fun onSetUnderAge(): Event = api.setRegistrationBlocked(preferences.country, preferences.phone).fold(
        { Event.Error(it) },
        { preferences.reset(); Event.SetUnderAgeComplete }
    )
}
