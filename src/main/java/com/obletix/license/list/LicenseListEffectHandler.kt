/*
 * Turns the license list loop's effects into work. A load emits the provider's values back as a
 * completion event. The two navigation effects push a license route or pop the navigator on the UI
 * scheduler. build() assembles the transformer, and onLoadData() supplies the load path.
 */
package com.obletix.license.list

import com.spotify.mobius.rx2.RxMobius
import com.obletix.data.DataProvider
import com.obletix.legal.LicenseDetails
import com.obletix.license.list.domain.Effect
import com.obletix.license.list.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.rxjava.SchedulerPool
import io.reactivex.ObservableTransformer
import io.reactivex.Single

internal class LicenseListEffectHandler(
    private val navigator: Navigator,
    private val provider: DataProvider<LicenseDetails>,
    private val scheduler: SchedulerPool
) {

    fun build(): ObservableTransformer<Effect, Event> = RxMobius.subtypeEffectHandler<Effect, Event>()
        .addTransformer(Effect.LoadData::class.java) { effects ->
            effects.flatMapSingle { onLoadData() }
        }
        .addConsumer(Effect.NavigateToLicense::class.java, { license ->
            navigator.push(Route(Destination.Legal.Licence(license.value)))
        }, scheduler.ui)
        .addConsumer(Effect.NavigateBack::class.java, { navigator.pop() }, scheduler.ui)
        .build()

    fun onLoadData(): Single<Event> {
        return provider.getValues()
            .map { Event.LoadDataComplete(it) }
    }
}
