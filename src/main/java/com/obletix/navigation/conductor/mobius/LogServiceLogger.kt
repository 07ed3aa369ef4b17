/*
 * Logs each stage of a Mobius loop to the injected LogService: initialization, every incoming
 * event, each new model and every effect dispatched by init or update. Any exception thrown during
 * init or update is logged as well.
 */
package com.obletix.navigation.conductor.mobius

import com.spotify.mobius.First
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Next
import com.obletix.log.LogService

class LogServiceLogger<M, E, F>(
    private val log: LogService
) : MobiusLoop.Logger<M, E, F> {
    override fun beforeInit(model: M) {
        log.log("Initializing loop (model=$model)")
    }

    override fun afterInit(model: M, result: First<M, F>) {
        log.log("Loop initialized (model=$model)")
        // Each effect gets its own entry, so an init that yields two effects writes two lines
        // after the initialized line.
        result.effects().forEach { effect ->
            log.log("Effect dispatched (effect=$effect)")
        }
    }

    override fun exceptionDuringInit(model: M, exception: Throwable?) {
        log.log("ErrorTriggered during init (model=$model)")
        exception?.run(log::error)
    }

    override fun beforeUpdate(model: M, event: E) {
        log.log("Event received (event=$event)")
    }

    override fun afterUpdate(model: M, event: E, result: Next<M, F>) {
        // A model line appears only when the update produced a new model; effects are logged
        // either way.
        result.ifHasModel { next ->
            log.log("Model updated (model=$next)")
        }

        result.effects().forEach { effect ->
            log.log("Effect dispatched (effect=$effect)")
        }
    }

    override fun exceptionDuringUpdate(model: M, event: E, exception: Throwable?) {
        log.log("ErrorTriggered during update (model=$model)")
        exception?.run(log::error)
    }

}
