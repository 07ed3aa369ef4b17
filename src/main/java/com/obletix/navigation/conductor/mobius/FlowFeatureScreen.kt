/*
 * Sets up the same Mobius loop as FlowController for a screen whose lifecycle and coroutine scope
 * come from its host, which is expected to call onCreate, onViewCreated, onAttach, onDetach,
 * onDestroyView and onDestroy in that order. Events come from a Mobius EventSource rather than a
 * Flow. The model is saved to and restored from a bundle through the bundler, and also kept in a
 * field so a rebuilt loop resumes from it.
 */
package com.obletix.navigation.conductor.mobius

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.spotify.mobius.EventSource
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxMobius
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.navigation.conductor.delegate.DelegateEffect
import com.obletix.navigation.conductor.delegate.DelegateInit
import com.obletix.navigation.conductor.delegate.DelegateUpdate
import com.obletix.navigation.conductor.mobius.empty.EmptyEventSource
import kotlinx.coroutines.CoroutineScope

abstract class FlowFeatureScreen<M, E : Any, F>(
    private val lifecycle: LifecycleOwner,
    private val scope: CoroutineScope
) {
    private var controller: MobiusLoop.Controller<M, E>? = null
    /**
     * Saved or restored model that seeds the loop instead of args when onCreate runs again.
     */
    private var model: M? = null

    open fun onCreate(args: Bundle, component: ActivityComponent) {
        val init = getInit()
        val update = getUpdate()
        val effect = getEffect(component)
        val events = getEventSource(component)

        val builder = RxMobius
            .loop(
                DelegateUpdate(update),
                DelegateEffect(effect, component.logService)
            )
            .init(DelegateInit(init))
            .eventSource(events)
            .logger(LogServiceLogger(component.logService))

        controller = MobiusAndroid.controller(
            builder,
            model ?: getBundler().extract(args)
        )
    }

    open fun onViewCreated(view: View, component: ActivityComponent) {
        // Does nothing if onCreate has not built a loop; otherwise it has to come before onAttach,
        // since Mobius starts only a connected loop.
        controller?.connect(FlowControllerView(
            lifecycle = lifecycle,
            log = component.logService,
            view = getView(view),
            scope = scope
        ))
    }

    open fun onAttach() {
        controller?.start()
    }

    open fun onDetach() {
        controller?.stop()
    }

    open fun onDestroyView() {
        // onDetach has to stop the loop first; Mobius does not disconnect a running one.
        controller?.disconnect()
    }

    open fun onDestroy() {
        // Releases the loop; calling onCreate again rebuilds it from the kept model.
        controller = null
    }

    open fun onSaveInstanceState(state: Bundle) {
        controller?.model?.let { currentModel ->
            model = currentModel
            getBundler().bundle(state, currentModel)
        }
    }

    open fun onRestoreInstanceState(state: Bundle) {
        model = getBundler().extract(state)
    }

    // Flow

    abstract fun getInit(): FlowInit<M, F>
    abstract fun getUpdate(): FlowUpdate<M, E, F>
    abstract fun getEffect(component: ActivityComponent): FlowEffect<F, E>
    abstract fun getBundler(): ModelBundler<M>
    abstract fun getView(view: View): FlowView<M, E>
    /**
     * The default source emits nothing.
     */
    open fun getEventSource(component: ActivityComponent): EventSource<E> = EmptyEventSource()
}
