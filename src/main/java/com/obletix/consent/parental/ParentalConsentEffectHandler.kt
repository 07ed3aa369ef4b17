/*
 * Turns the parental consent screen's effects into loop events. Agreeing records a parental
 * consent through LegalApi and reports success or failure as an event, while navigating sets the
 * route list to only the splash destination on the UI scheduler.
 */
package com.obletix.consent.parental

import com.spotify.mobius.rx2.RxMobius
import com.obletix.api.feature.LegalApi
import com.obletix.consent.parental.domain.Effect
import com.obletix.consent.parental.domain.Event
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.rxjava.SchedulerPool

import io.reactivex.ObservableTransformer
import io.reactivex.SingleSource

class ParentalConsentEffectHandler (
    private val legal: LegalApi,
    private val navigator: Navigator,
    private val scheduler: SchedulerPool
) {

    fun build(): ObservableTransformer<Effect, Event> {
        val builder = RxMobius.subtypeEffectHandler<Effect, Event>()
        // flatMapSingle would run overlapping requests together, so the update logic's
        // isInProgress guard is what stops a second request.
        builder.addTransformer(Effect.AgreeConsent::class.java) { effects -> effects.flatMapSingle { onAgreeConsent() } }
        // A consumer emits no event, so finishing navigation is never reported back to the loop.
        builder.addConsumer(Effect.NavigateToSplash::class.java, { navigator.set(listOf(Route(Destination.Splash())), TransitionAnimation.Slide()) }, scheduler.ui)

        return builder.build()
    }

    private fun onAgreeConsent(): SingleSource<out Event> {
        val list = listOf(
            UserConsent(
                code = UserConsentCode.PARENTAL_CONSENT,
                status = UserConsentStatus.AGREED
            )
        )
        return legal
            .setUserConsentList(list)
            .map { either -> either
                .fold({ Event.Error(it.message ?: "") }, { Event.ConsentSet })
            }
    }
}
