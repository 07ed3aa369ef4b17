/*
 * Runs the side effects of a phone verification code screen inside a Mobius loop: `build` sends
 * each `Effect` subtype either to a transformer that turns it into an `Event` or to a consumer run
 * on the UI scheduler. API calls are suspend functions wrapped in `rxSingle`, and their results
 * are stored in registration and token preferences before an event is returned. The resend
 * countdown comes from `preferences.timestamp`, which `onRetry` sets when a code request succeeds.
 * `onInit` and `onLoadData` both read that countdown. The navigation effects pop the navigator or
 * replace its whole stack.
 */
package com.obletix.feature.auth.verification.code

import arrow.core.Either
import com.spotify.mobius.rx2.RxMobius
import com.obletix.api.ApiError
import com.obletix.api.feature.AuthApi
import com.obletix.api.feature.response.GetVerificationCodeResponse
import com.obletix.auth.AuthStep
import com.obletix.feature.auth.verification.code.domain.Effect
import com.obletix.feature.auth.verification.code.domain.Event
import com.obletix.feature.auth.verification.code.domain.data.AuthError
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.preferences.feature.ApiTokenPreferences
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.rxjava.SchedulerPool
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.SmsReceiver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.rx2.rxSingle
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import java.util.concurrent.TimeUnit

internal class AuthVerificationCodeEffectBuilder(
    private val api: AuthApi,
    private val navigator: Navigator,
    private val preferences: RegistrationPreferences,
    private val receiver: SmsReceiver,
    private val schedulers: SchedulerPool,
    private val token: ApiTokenPreferences
) {
    /**
     * `flatMap` and `flatMapSingle` do not keep order, so when several effects of one type
     * overlap, their events are emitted in the order the requests finish.
     */
    fun build(): ObservableTransformer<Effect, Event> = RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.Init::class.java) { upstream ->
                upstream.flatMap { onInit() }
            }
            .addTransformer(Effect.LoadData::class.java) { upstream ->
                upstream.flatMapSingle { rxSingle { onLoadData() } }
            }
            .addConsumer(Effect.ChangePhoneNumber::class.java,
                { onChangePhoneNumber() },
                schedulers.ui)
            .addTransformer(Effect.Retry::class.java) { upstream ->
                upstream.flatMapSingle { rxSingle { onRetry(it.country, it.phone) } }
            }
            .addTransformer(Effect.Submit::class.java) { upstream ->
                upstream.flatMapSingle { rxSingle { onSubmit(it.country, it.phone, it.code) } }
            }
            .addConsumer(Effect.NavigateToContactSupport::class.java,
                { navigator.push(Route(Destination.Support.Help,
                    TransitionAnimation.Dialog, TransitionAnimation.Dialog)) }, schedulers.ui)
            .addConsumer(Effect.NavigateToNextStep::class.java, { onNavigateToNextStep() }, schedulers.ui)
            .addConsumer(Effect.NavigateToSplash::class.java, { onNavigateToSplash() }, schedulers.ui)
            .build()

    /**
     * Ticks every second and drops ticks while a retry is unavailable or once the countdown is
     * below zero. The stream then stays silent but keeps running until it is disposed.
     */
    fun onInit(): ObservableSource<out Event> = Observable.interval(1, TimeUnit.SECONDS)
            .filter { preferences.isRetryAvailable }
            .map { timer }
            .filter { it >= 0 }
            .map { Event.UpdatedTimer(it) }

    suspend fun onLoadData(): Event {
        // The SMS receiver is initialised here, before the stored phone, country and countdown are
        // returned.
        receiver.init()
        return Event.CompletedLoadData(preferences.country, preferences.phone,
            preferences.isRetryAvailable, timer)
    }

    /**
     * Resetting the step and clearing the phone sends the flow back to phone entry, and the pop
     * returns to that screen.
     */
    private fun onChangePhoneNumber() {
        preferences.step = AuthStep.PHONE_NUMBER
        preferences.phone = ""
        navigator.pop()
    }

    suspend fun onRetry(country: PhoneCountry, phone: String): Event {
        return when (val response = api.getVerificationCode(country, phone)) {
            is Either.Left -> Event.Error(AuthError.Api(response.a))
            is Either.Right -> when (val result = response.b) {
                is GetVerificationCodeResponse.Success -> {
                    // A new timestamp restarts the 120-second countdown read through `timer`.
                    preferences.timestamp = OffsetDateTime.now()
                    preferences.isRetryAvailable = result.isRetryAvailable
                    preferences.isNewUser = result.isNewUser
                    Event.CompletedRetry(result.isRetryAvailable)
                }
                GetVerificationCodeResponse.RetryLimitReached -> Event.Error(AuthError.RetryLimitReached)
                GetVerificationCodeResponse.RetryCooldown -> Event.Error(AuthError.RetryCooldown)
                GetVerificationCodeResponse.InvalidNumber -> Event.Error(AuthError.InvalidNumber)
                GetVerificationCodeResponse.Blocked -> Event.Error(AuthError.BlockedUser)
                // A generic failure response is reported as a network error with no cause.
                GetVerificationCodeResponse.Error ->
                    Event.Error(AuthError.Api(ApiError.NetworkError(null)))
            }
        }
    }

    suspend fun onSubmit(country: PhoneCountry, phone: String, code: String): Event {
        return when (val response = api.setVerificationCode(country, phone, code)) {
            is Either.Left -> return Event.Error(AuthError.Api(response.a))
            is Either.Right ->
                if (response.b.isCodeValid) {
                    // The step advances only for a valid code. Each token is overwritten only when
                    // the response value is non-empty, so an empty value keeps the token already
                    // stored.
                    preferences.step = AuthStep.AGE_INPUT
                    if (response.b.token.isNotEmpty()) {
                        token.apiToken = response.b.token
                    }
                    if (response.b.refreshToken.isNotEmpty()) {
                        token.apiRefreshToken = response.b.refreshToken
                    }
                    // `isNewUser` is read from preferences, which only `onRetry` writes in this
                    // code. If no retry happened on this screen, the earlier stored value is used.
                    Event.CompletedSubmit(preferences.isNewUser, response.b.user)
                } else {
                    Event.Error(AuthError.InvalidCode)
                }
        }
    }

    /**
     * Replacing the stack with a single route means back navigation cannot return to the
     * verification screen.
     */
    private fun onNavigateToNextStep() = navigator.set(
            listOf(Route(Destination.Auth.UserDetails,
                TransitionAnimation.Slide(), TransitionAnimation.Slide())),
            TransitionAnimation.Slide())

    private fun onNavigateToSplash() = navigator.set(
            listOf(Route(Destination.Splash(),
                TransitionAnimation.Slide(), TransitionAnimation.Slide())),
            TransitionAnimation.Slide())

    /**
     * Seconds left before a resend is allowed, measured from the stored timestamp. For example, 45
     * s after the timestamp this gives 75, and after 130 s it gives -10, which `onInit` filters
     * out.
     */
    private val timer get() = 120 - Duration.between(preferences.timestamp, OffsetDateTime.now()).seconds
}
