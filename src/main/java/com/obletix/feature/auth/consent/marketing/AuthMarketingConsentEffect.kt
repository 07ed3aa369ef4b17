/*
 * Carries out the side effects of the marketing consent step, mapping each Effect to a cold Flow
 * of Event that runs only when collected. Only Submit emits an Event, and the analytics and
 * navigation flows complete empty. Submit sends the saved registration data through AuthApi and,
 * on success, clears that data and stores the returned API token.
 */
package com.obletix.feature.auth.consent.marketing

import com.obletix.analytics.Analytics
import com.obletix.api.ApiTokenState
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.request.SetRegistrationCompleteRequest
import com.obletix.architecture.FlowEffect
import com.obletix.feature.auth.consent.marketing.domain.Effect
import com.obletix.feature.auth.consent.marketing.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.ApiTokenPreferences
import com.obletix.preferences.feature.RegistrationPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class AuthMarketingConsentEffect(
    private val analytics: Analytics,
    private val api: AuthApi,
    private val navigator: Navigator,
    private val preferences: RegistrationPreferences,
    private val token: ApiTokenPreferences
) : FlowEffect<Effect, Event> {

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        is Effect.TrackAnalyticsEvent  -> flow<Event> { analytics.track(effect.event) }
        is Effect.Identify             -> flow<Event> { analytics.identify(effect.user) }
        // flowOn runs the navigator calls on the main thread, whatever dispatcher collects the
        // flow.
        Effect.NavigateToTerms         -> flow<Event> { navigator.goToTermsAndConditions() }.flowOn(Dispatchers.Main)
        Effect.NavigateToPrivacyPolicy -> flow<Event> { navigator.goToPrivacyPolicy() }.flowOn(Dispatchers.Main)
        Effect.NavigateToNextStep      -> flow<Event> { onNavigateToNextStep() }.flowOn(Dispatchers.Main)
        is Effect.Submit               -> flow<Event> { emit(onSubmit(effect.isMarketingAccepted)) }
    }

    /**
     * Every field comes from preferences except marketing consent, which is taken from the Submit
     * effect.
     */
    private suspend fun onSubmit(marketingAccepted: Boolean): Event {
        val request = SetRegistrationCompleteRequest(
            country = preferences.country,
            phone = preferences.phone,
            dob = preferences.dob,
            gender = preferences.gender,
            isMarketingConsentAccepted = marketingAccepted,
            isParentalConsentAccepted = preferences.isParentalConsentAccepted
        )

        // A failure becomes Event.Error and leaves preferences and token untouched, so a retry
        // rebuilds the same request.
        return api.setRegistrationComplete(request).fold(
            { Event.Error(it) },
            {
                // The reset happens only after success and after the request was built from these
                // values, and the token is then saved with state NORMAL_BEE.
                preferences.reset()
                token.apiToken = it.token
                token.apiTokenStatus = ApiTokenState.NORMAL_BEE

                Event.CompletedSubmit(it.profile)
            }
        )
    }

    private fun onNavigateToNextStep() {
        val route = Route(
            destination = Destination.Splash(),
            enter = TransitionAnimation.Slide(),
            exit = TransitionAnimation.Slide()
        )

        // The navigator receives a list holding only the Splash route, with Slide used for every
        // transition.
        navigator.set(listOf(route), TransitionAnimation.Slide())
    }
}
