/*
 * Adapts a FlowView to Mobius's Connectable: connecting launches a coroutine that collects the
 * view's events into the loop, and the returned Connection renders each model and tears the view
 * down on dispose.
 */
package com.obletix.navigation.conductor.mobius

import androidx.lifecycle.LifecycleOwner
import com.spotify.mobius.Connectable
import com.spotify.mobius.Connection
import com.spotify.mobius.functions.Consumer
import com.obletix.architecture.FlowView
import com.obletix.log.LogService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class FlowControllerView<M, E>(
    private val lifecycle: LifecycleOwner,
    private val log: LogService,
    private val view: FlowView<M, E>,
    private val scope: CoroutineScope
) : Connectable<M, E> {

    /**
     * Logs any failure that escapes the collecting coroutine instead of letting it propagate.
     */
    private val handler = CoroutineExceptionHandler { _, throwable -> log.error(throwable) }

    override fun connect(output: Consumer<E>): Connection<M> {
        // Uses the given scope. Under FlowController's SupervisorJob, a failing event flow is
        // logged without cancelling sibling coroutines. The view's flows set listeners on its
        // views, so they are collected on the main thread.
        val job = scope.launch(Dispatchers.Main + handler) {
            view.onCreate(scope, lifecycle).collect { event ->
                try {
                    // A failure from one event is logged and collection goes on.
                    output.accept(event)
                } catch (throwable: Throwable) {
                    log.error(throwable)
                }
            }
        }
        return object : Connection<M> {
            override fun accept(model: M) {
                try {
                    // Render errors are logged so one bad model does not break the loop's
                    // connection.
                    view.render(model)
                } catch (throwable: Throwable) {
                    log.error(throwable)
                }
            }

            override fun dispose() {
                try {
                    // Collection is cancelled before onDestroy so no events reach the loop from a
                    // view being torn down.
                    job.cancel(CancellationException("View destroyed"))
                    view.onDestroy()
                } catch (throwable: Throwable) {
                    log.error(throwable)
                }
            }
        }
    }
}
