/*
 * Adapts a ScreenView into a Mobius Connectable: the view's event stream goes to the loop and each
 * model is rendered. Disposing the connection ends the subscription and destroys the view.
 */
package com.obletix.navigation.conductor.mobius

import com.spotify.mobius.Connectable
import com.spotify.mobius.Connection
import com.spotify.mobius.functions.Consumer
import com.obletix.mobius.ScreenView
import com.obletix.rxjava.SchedulerPool

class MobiusControllerView<M, E>(
    private val view: ScreenView<M, E>,
    private val schedulers: SchedulerPool
) : Connectable<M, E> {
    /**
     * The view's stream is built with the supplied schedulers and subscribed as soon as the loop
     * connects.
     */
    override fun connect(output: Consumer<E>): Connection<M> = view.onCreate(schedulers)
        .doOnNext { output.accept(it) }
        .subscribe()
        .let { subscription ->
            object : Connection<M> {
                override fun accept(o: M) {
                    view.render(o)
                }

                override fun dispose() {
                    subscription.dispose()
                    view.onDestroy()
                }
            }
        }
}
