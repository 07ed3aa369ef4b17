/*
 * Builds the Mobius effect handler for the error screen. The only effect handled here is Retry,
 * which sets the navigation routes to a single Splash route with a slide transition. The handler
 * emits no events back to the loop.
 */
package com.obletix.error

import com.spotify.mobius.rx2.RxMobius
import com.obletix.error.domain.Effect
import com.obletix.error.domain.Event
import com.obletix.navigation.Destination
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.rxjava.SchedulerPool

import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer

class ErrorEffectHandler(
    private val navigator: Navigator,
    private val scheduler: SchedulerPool
) {
    /**
     * The Retry consumer is registered on scheduler.ui, so the navigator call runs on that
     * scheduler rather than on the loop's thread.
     */
    fun build(): ObservableTransformer<Effect, Event> = RxMobius
        .subtypeEffectHandler<Effect, Event>()
        .addConsumer(Effect.Retry::class.java,
            Consumer { navigator.set(
                listOf(Route(Destination.Splash())),
                TransitionAnimation.Slide()
            ) },
            scheduler.ui
        ).build()
}
