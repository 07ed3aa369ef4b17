/*
 * Carries out the effects of the communication preferences screen as API calls, navigation or
 * analytics tracking. build registers one handler for each Effect subtype with Mobius's subtype
 * effect handler. A load, and each of the two preference updates once it succeeds, ends in the
 * same consent-list fetch. parse turns that fetch into either DataLoadComplete with email and
 * phone flags or an Error event. Navigation and tracking produce no events.
 */
package com.obletix.preferences.communication

import arrow.core.Either
import com.spotify.mobius.rx2.RxMobius
import com.obletix.analytics.Analytics
import com.obletix.api.ApiError
import com.obletix.api.feature.LegalApi
import com.obletix.error.ErrorResult
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.navigation.Navigator
import com.obletix.preferences.communication.domain.Effect
import com.obletix.preferences.communication.domain.Event
import com.obletix.rxjava.SchedulerPool
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import kotlinx.coroutines.rx2.rxSingle

internal class CommunicationPreferencesEffectBuilder(
    private val analytics: Analytics,
    private val api: LegalApi,
    private val navigator: Navigator,
    private val scheduler: SchedulerPool
) {

    fun build(): ObservableTransformer<Effect, Event> {
        val builder = RxMobius.subtypeEffectHandler<Effect, Event>()
        // rxSingle bridges the suspending load into a Single. flatMapSingle lets several loads run
        // at once, each emitting its own event.
        builder.addTransformer(Effect.LoadData::class.java, ObservableTransformer<Effect.LoadData, Event> { effects ->
            effects.flatMapSingle { rxSingle { onLoadData() } }
        })
        builder.addTransformer(Effect.SetEmailPreference::class.java, ObservableTransformer<Effect.SetEmailPreference, Event> { effects ->
            effects.flatMapSingle { onSetEmailPreference(it.isAllowed) }
        })
        builder.addTransformer(Effect.SetPhonePreference::class.java, ObservableTransformer<Effect.SetPhonePreference, Event> { effects ->
            effects.flatMapSingle { onSetPhonePreference(it.isAllowed) }
        })
        // Popping is moved onto the UI scheduler. The tracking consumer below gets no scheduler,
        // so it runs on the thread that delivers the effect.
        builder.addConsumer(Effect.NavigateBack::class.java, Consumer { navigator.pop() }, scheduler.ui)
        builder.addConsumer(Effect.TrackEvent::class.java, Consumer { analytics.track(it.event) })
        return builder.build()
    }

    // The consent list is reloaded whatever the update returned
    private fun onSetEmailPreference(allowed: Boolean) =
        api.setUserConsentList(listOf(
            UserConsent(
                code = UserConsentCode.EMAIL,
                status = if (allowed) UserConsentStatus.AGREED else UserConsentStatus.REJECTED
            )
        )).flatMap { rxSingle { onLoadData() } }

    /**
     * Mirrors the email update for the PHONE_NUMBER code, sending a list holding only that
     * consent. true maps to AGREED and false to REJECTED.
     */
    private fun onSetPhonePreference(allowed: Boolean) =
        api.setUserConsentList(listOf(
            UserConsent(
                code = UserConsentCode.PHONE_NUMBER,
                status = if (allowed) UserConsentStatus.AGREED else UserConsentStatus.REJECTED
            )
        )).flatMap { rxSingle { onLoadData() } }

    /**
     * API failures come back as Left and become an Error event, not an error on the stream.
     */
    private suspend fun onLoadData() = parse(api.getUserConsentList())

    private fun parse(
        either: Either<ApiError, List<UserConsent>>
    ): Event = when(either) {
        is Either.Left -> Event.Error(either.a.toErrorResult())
        is Either.Right -> {
            // A missing consent, or any status besides AGREED, yields false, since null?.status is
            // never AGREED. For example, a list with only PHONE_NUMBER AGREED gives email false
            // and phone true. With duplicate codes, find takes the first.
            val emailAllowed = either.b
                .find { it.code == UserConsentCode.EMAIL }
                ?.status == UserConsentStatus.AGREED
            val phoneAllowed = either.b
                .find { it.code == UserConsentCode.PHONE_NUMBER }
                ?.status == UserConsentStatus.AGREED
            Event.DataLoadComplete(isEmailAllowed = emailAllowed, isPhoneAllowed = phoneAllowed)
        }
    }

    private fun ApiError.toErrorResult(): ErrorResult = when (this) {
        // Because this when is an expression with no else, each ApiError type needs its own branch
        // here. AuthenticationError is matched by equality, not by type.
        ApiError.AuthenticationError -> ErrorResult.Unknown(message)
        is ApiError.NetworkError -> ErrorResult.Network
        is ApiError.ParseError -> ErrorResult.Unknown(message)
        is ApiError.ValidationError -> ErrorResult.Api(message, errors, code)
    }

}
