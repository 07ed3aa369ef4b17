/*
 * Builds the Mobius effect handler for the usage-stats permission flow, sending each Effect
 * subtype to its own branch. DeliverResult navigates to the splash destination, and
 * RequestPermission calls permission.request(); both run on the UI scheduler and emit no event.
 * LoadData reads the permission's availability and grant state into a CompletedLoadData event.
 * SetConsent records the app-usage consent through the legal API in a coroutine and emits either
 * CompletedSetConsent or Error. The Update class decides which of these effects to dispatch.
 */
package com.obletix.usage.stats.permission

import com.spotify.mobius.rx2.RxMobius
import com.obletix.api.feature.LegalApi
import com.obletix.legal.UserConsent
import com.obletix.legal.UserConsentCode
import com.obletix.legal.UserConsentStatus
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.permission.AppUsageStatsPermission
import com.obletix.rxjava.SchedulerPool
import com.obletix.usage.stats.permission.domain.Effect
import com.obletix.usage.stats.permission.domain.Event
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

class UsageStatsPermissionEffectBuilder(
    private val api: LegalApi,
    private val navigator: Navigator,
    private val permission: AppUsageStatsPermission,
    private val schedulers: SchedulerPool,
    private val scope: CoroutineScope
) {
    /**
     * Consumers only cause side effects, while transformers turn each incoming effect into exactly
     * one Event that goes back to the loop.
     */
    fun build(): ObservableTransformer<Effect, Event> {
        return RxMobius.subtypeEffectHandler<Effect, Event>()
            .addConsumer(Effect.DeliverResult::class.java, { onDeliverResult() }, schedulers.ui)
            .addTransformer(Effect.LoadData::class.java) { it.map { onLoadData() } }
            .addConsumer(Effect.RequestPermission::class.java, { permission.request() }, schedulers.ui)
            .addTransformer(Effect.SetConsent::class.java) {
                it.flatMapSingle {
                    // rxSingle wraps the suspending call as a Single, and flatMapSingle merges its
                    // event into the stream; overlapping SetConsent effects are not run one at a
                    // time.
                    rxSingle { onSetConsent() }
                }
            }
            .build()
    }

    private fun onDeliverResult() {
        val route = Route(
            Destination.Splash(),
            TransitionAnimation.Slide(),
            TransitionAnimation.Slide()
        )

        // The navigator gets a one-element list holding only the splash route, with slide
        // animations for the route and for the transition.
        navigator.set(listOf(route), TransitionAnimation.Slide())
    }

    /**
     * Runs synchronously inside map, on whatever thread delivers the LoadData effect.
     */
    private fun onLoadData(): Event {
        return Event.CompletedLoadData(
            isAvailable = permission.isAvailable,
            isPermissionGranted = permission.isGranted
        )
    }

    private suspend fun onSetConsent(): Event {
        val consent = UserConsent(
            code = UserConsentCode.APP_USAGE,
            status = UserConsentStatus.AGREED
        )

        // await suspends until the API's Single emits; the result's fold takes the failure branch
        // first and the success branch second.
        val result = api.setUserConsentList(listOf(consent)).await()

        // A failure with no message still becomes an Error event, carrying an empty string.
        return result.fold(
            { Event.Error(error = it.message ?: "") },
            { Event.CompletedSetConsent }
        )
    }
}
