/*
 * Turns activity effects into navigation calls on the UI scheduler, and neither handler emits an
 * event back into the loop.
 */
package com.obletix.activity

import com.spotify.mobius.rx2.RxMobius
import com.obletix.activity.domain.Effect
import com.obletix.activity.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.rxjava.SchedulerPool
import io.reactivex.ObservableTransformer

class ActivityEffectHandler(
    private val navigator: Navigator,
    private val schedulers: SchedulerPool
) {

    /**
     * Dispatches by effect subtype: NavigateBack pops the navigator, and NavigateToSupport pushes
     * the help destination with Dialog passed for both animation arguments.
     */
    fun build(): ObservableTransformer<Effect, Event> = RxMobius
        .subtypeEffectHandler<Effect, Event>()
        .addConsumer(Effect.NavigateBack::class.java, { navigator.pop() }, schedulers.ui)
        .addConsumer(Effect.NavigateToSupport::class.java, {
            navigator.push(
                Route(
                    Destination.Support.Help,
                    TransitionAnimation.Dialog,
                    TransitionAnimation.Dialog
                )
            )
        }, schedulers.ui)
        .build()
}
