/*
 * Translates a Conductor controller's lifecycle into presenter lifecycle events held in a
 * replaying relay. At construction the relay is seeded with one event that matches the
 * controller's current state. A listener registered on the controller then pushes each later
 * callback into the same relay. Subscribers obtained through bindToLifecycle therefore see the
 * latest event first and every event after it, even when they subscribe late.
 */
package com.obletix.navigation.conductor.lifecycle

import android.view.View
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxrelay2.BehaviorRelay
import com.obletix.base.lifecycle.PresenterLifecycle
import com.obletix.base.lifecycle.rx.LifecycleTransformer
import com.obletix.base.lifecycle.rx.PresenterLifecycleTransformer
import io.reactivex.functions.Consumer

internal class ControllerLifecycle(controller: Controller): PresenterLifecycle {

    private val lifecycle = BehaviorRelay.create<PresenterLifecycle.Event>()

    init {
        // Checks run from the furthest-advanced state back because the states overlap: an attached
        // controller also has a view and an activity, so testing isAttached before view != null
        // makes it report ON_ATTACH rather than ON_CREATE_VIEW.
        when {
            controller.isDestroyed -> lifecycle.accept(PresenterLifecycle.Event.ON_DESTROY)
            controller.isBeingDestroyed -> lifecycle.accept(PresenterLifecycle.Event.ON_CONTEXT_UNAVAILABLE)
            controller.isAttached -> lifecycle.accept(PresenterLifecycle.Event.ON_ATTACH)
            controller.view != null -> lifecycle.accept(PresenterLifecycle.Event.ON_CREATE_VIEW)
            controller.activity != null -> lifecycle.accept(PresenterLifecycle.Event.ON_CONTEXT_AVAILABLE)
            else -> lifecycle.accept(PresenterLifecycle.Event.ON_CREATE)
        }
        controller.addLifecycleListener(Listener(lifecycle))
    }

    /**
     * hide() hands the relay out only as an Observable, so consumers cannot push events into it.
     */
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> = PresenterLifecycleTransformer(lifecycle.hide())

    private class Listener(private val consumer: Consumer<PresenterLifecycle.Event>) : Controller.LifecycleListener() {

        override fun preContextAvailable(controller: Controller) = consumer.accept(PresenterLifecycle.Event.ON_CONTEXT_AVAILABLE)

        override fun preCreateView(controller: Controller) = consumer.accept(PresenterLifecycle.Event.ON_CREATE_VIEW)

        override fun preAttach(controller: Controller, view: View) = consumer.accept(PresenterLifecycle.Event.ON_ATTACH)

        override fun preDetach(controller: Controller, view: View) = consumer.accept(PresenterLifecycle.Event.ON_DETACH)

        override fun preDestroyView(controller: Controller, view: View) = consumer.accept(PresenterLifecycle.Event.ON_DESTROY_VIEW)

        override fun postContextUnavailable(controller: Controller) = consumer.accept(PresenterLifecycle.Event.ON_CONTEXT_UNAVAILABLE)

        override fun postDestroy(controller: Controller) = consumer.accept(PresenterLifecycle.Event.ON_DESTROY)

    }
}
