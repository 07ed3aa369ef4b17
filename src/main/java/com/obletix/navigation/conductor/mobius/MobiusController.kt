/*
 * Base Conductor controller that runs one screen's Mobius loop and drives it from the controller's
 * lifecycle. Once the activity supplies its component, the subclass's init, update, effect handler
 * and event source become a loop controller. That controller is seeded with a saved or
 * argument-derived model. Inflating the view connects the loop, attaching starts it, detaching
 * stops it and destroying the view disconnects it. The class is also a LifecycleOwner and
 * CoroutineScope whose state and job follow the same callbacks. It applies orientation and
 * full-screen preferences to the activity on resume and on push or pop entry.
 */
package com.obletix.navigation.conductor.mobius

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.spotify.mobius.EventSource
import com.spotify.mobius.Init
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.Update
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxEventSources
import com.spotify.mobius.rx2.RxMobius
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.log.Logger
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.mobius.empty.EmptyEffects
import com.obletix.navigation.conductor.mobius.empty.EmptyInit
import com.obletix.navigation.conductor.mobius.empty.EmptyUpdate
import com.obletix.rxjava.relay.PendingRelay
import com.obletix.ui.ScreenOrientation
import io.reactivex.ObservableTransformer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class MobiusController<M : Any, E : Any, F : Any>(
    args: Bundle? = null
) : Controller(args), CoroutineScope, LifecycleOwner {
    /**
     * Writes the model into saved state and reads it back; it also reads the starting model from
     * the controller's arguments.
     */
    abstract val bundler: ModelBundler<M>

    @get:LayoutRes
    abstract val layout: Int
    abstract fun getView(view: View): ScreenView<M, E>

    /**
     * Created on first use rather than during construction.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    private val supervisor = SupervisorJob()
    /**
     * Default-dispatcher scope whose job is the supervisor, so one failing child coroutine does
     * not cancel its siblings; it ends in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Default + supervisor)
    /**
     * Null until a component is available and again after the context goes away; every loop call
     * below is null-safe, so callbacks outside that window leave the loop untouched.
     */
    private var controller: MobiusLoop.Controller<M, E>? = null
    /**
     * Model kept from the last save or restore; a rebuilt loop prefers it over the arguments.
     */
    private var model: M? = null

    /**
     * Feeds the default event source and is cleared on every detach.
     */
    protected val events = PendingRelay<E>()
    protected open val isFullScreen: Boolean = false
    protected open val orientation: ScreenOrientation = ScreenOrientation.PORTRAIT

    /**
     * Each of these four factories receives the activity's component; subclasses override them to
     * supply the loop's pieces.
     */
    open fun getInit(component: ActivityComponent): Init<M, F> {
        return EmptyInit()
    }

    open fun getUpdate(component: ActivityComponent): Update<M, E, F> {
        return EmptyUpdate()
    }

    open fun getEffect(component: ActivityComponent): ObservableTransformer<F, E> {
        return EmptyEffects()
    }

    open fun getEventSource(
        component: ActivityComponent
    ): EventSource<E> = RxEventSources.fromObservables(events)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)

        // Without a component-holding activity, no loop is built and controller stays null.
        val component = (activity as? ActivityComponentHolder)?.component ?: return
        onComponentAvailable(component)

    }

    open fun onComponentAvailable(component: ActivityComponent) {
        val init = getInit(component)
        val update = getUpdate(component)
        val effect = getEffect(component)
        val eventSource = getEventSource(component)

        val builder = RxMobius.loop(update, effect)
            .init(init)
            .eventSource(eventSource)
            .logger(LogServiceLogger(component.logService))

        // Arguments are used only when no model was kept from an earlier save or restore.
        val model = model ?: bundler.extract(args)
        // A Mobius loop controller must be connected before it starts and stopped before it
        // disconnects; the view callbacks below keep that order.
        controller = MobiusAndroid.controller(builder, model)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(layout, container, false).also { view ->
        onConnectView(getView(view))
    }

    open fun onConnectView(view: ScreenView<M, E>) {
        // Only the scheduler pool is needed from the component here; without a holder, nothing
        // connects and the lifecycle stays unchanged.
        val component = (activity as? ActivityComponentHolder)?.component ?: return
        controller?.connect(MobiusControllerView(view, component.schedulerPool))
        // STARTED once connected, then RESUMED on attach.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        controller?.start()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetach(view: View) {
        // The loop stops before queued events are cleared, and both happen before the superclass
        // call.
        controller?.stop()
        events.clear()
        super.onDetach(view)
    }

    override fun onDestroyView(view: View) {
        // Disposes the MobiusControllerView connection, which ends the view's subscription and
        // calls its onDestroy.
        controller?.disconnect()
        super.onDestroyView(view)
    }

    override fun onDestroy() {
        // The move to DESTROYED is skipped when the registry never left INITIALIZED.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }

        try {
            // Completes the supervisor and cancels the scope's job; errors are logged rather than
            // thrown, so super.onDestroy still runs.
            supervisor.complete()
            cancel()
        } catch (err: Throwable) {
            Logger.e(err)
        }
        super.onDestroy()
    }

    override fun onContextUnavailable() {
        // A later context builds a fresh loop in onComponentAvailable, seeded from the kept model.
        controller = null
        super.onContextUnavailable()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving state drops the lifecycle back to CREATED.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        // The model is both kept in memory and written to the bundle, so a rebuilt loop can use
        // either source.
        controller?.model?.also { model ->
            this.model = model
            bundler.bundle(outState, model)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        model = bundler.extract(savedInstanceState)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        adjustUI(activity)
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        // Only entering changes adjust the activity, so the incoming screen's settings replace the
        // outgoing screen's.
        if (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER) {
            router.activity?.also(::adjustUI)
        }
        super.onChangeStarted(changeHandler, changeType)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private fun adjustUI(activity: Activity) {
        // Any other orientation value leaves the activity's requested orientation unchanged.
        when (orientation) {
            ScreenOrientation.ANY -> activity.requestedOrientation = SCREEN_ORIENTATION_FULL_SENSOR
            ScreenOrientation.PORTRAIT -> activity.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            ScreenOrientation.PORTRAIT_REVERSE -> activity.requestedOrientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT
            else -> Unit
        }

        // The non-full-screen branch replaces the flags with layout-stable only, clearing
        // immersive flags left by a previous full-screen screen.
        if (isFullScreen) {
            activity.window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE
        } else {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
