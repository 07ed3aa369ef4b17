/*
 * Hosts a Mobius loop inside a Conductor controller and ties its lifetime to the controller's
 * callbacks. Once the activity supplies an ActivityComponent, the loop is built from the
 * subclass's init, update, effect, events and bundler. onCreateView connects a FlowControllerView,
 * onAttach starts the loop, onDetach stops it and onDestroyView disconnects it. The model is kept
 * in a field and in saved state so a rebuilt loop resumes from it. The controller is also the
 * view's LifecycleOwner and CoroutineScope, and it sets orientation and system bars as it comes
 * into view.
 */
package com.obletix.navigation.conductor.mobius

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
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
import com.spotify.mobius.MobiusLoop
import com.spotify.mobius.android.MobiusAndroid
import com.spotify.mobius.rx2.RxMobius
import com.obletix.architecture.FlowEffect
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowView
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.log.Logger
import com.obletix.navigation.conductor.delegate.DelegateEffect
import com.obletix.navigation.conductor.delegate.DelegateEventSource
import com.obletix.navigation.conductor.delegate.DelegateInit
import com.obletix.navigation.conductor.delegate.DelegateUpdate
import com.obletix.ui.ScreenOrientation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

abstract class FlowController<M, E : Any, F>(
    args: Bundle? = null
) : Controller(args), CoroutineScope, LifecycleOwner {

    // Lifecycle
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }

    // Scope
    private val supervisor = SupervisorJob()
    /**
     * Coroutines launched through this controller run on Dispatchers.Default unless they switch,
     * as the view's event collection does (to the main thread).
     */
    private val scope = CoroutineScope(Dispatchers.Default + supervisor)
    /**
     * Delegates to the private scope, so launch on this controller and cancel() in onDestroy both
     * act on the supervisor job.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    // Controller
    private var controller: MobiusLoop.Controller<M, E>? = null
    /**
     * Last saved or restored model; it seeds the loop when onComponentAvailable runs again, and
     * stays null until one of those happens.
     */
    private var model: M? = null

    // UI
    protected open val orientation: ScreenOrientation = ScreenOrientation.PORTRAIT
    protected open val isFullScreen: Boolean = false

    /**
     * Nothing is built if the activity is not an ActivityComponentHolder or its component is null;
     * the loop controller then stays null and every later call on it is skipped.
     */
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        (activity as? ActivityComponentHolder)?.component?.let { component ->
            onComponentAvailable(component)
        }
    }

    open fun onComponentAvailable(component: ActivityComponent) {
        val init = getInit()
        val update = getUpdate()
        val effect = getEffect(component)
        val events = getEvents(component)

        val builder = RxMobius
            .loop(
                DelegateUpdate(update),
                DelegateEffect(effect, component.logService)
            )
            .init(DelegateInit(init))
            .eventSource(DelegateEventSource(events))
            .logger(LogServiceLogger(component.logService))

        // The starting model is the kept one if present, otherwise the bundler decodes it from the
        // controller's args.
        controller = MobiusAndroid.controller(
            builder,
            model ?: bundler.extract(args)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(layout, container, false)
        // The view connects before it is returned to Conductor.
        onConnectView(getView(view))
        return view
    }

    /**
     * Connects only when a component is available; Mobius starts only a connected loop, and
     * onAttach starts it after this. The lifecycle reaches STARTED only once the view is
     * connected.
     */
    open fun onConnectView(view: FlowView<M, E>) {
        (activity as? ActivityComponentHolder)?.component?.let { component ->
            controller?.connect(FlowControllerView(
                log = component.logService,
                view = view,
                lifecycle = this,
                scope = this
            ))
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Start follows the connect made in onCreateView; RESUMED marks the view as attached.
        controller?.start()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetach(view: View) {
        // Stopped before detaching because Mobius refuses to disconnect a running loop, and
        // onDestroyView disconnects next.
        controller?.stop()
        super.onDetach(view)
    }

    override fun onDestroyView(view: View) {
        controller?.disconnect()
        super.onDestroyView(view)
    }

    /**
     * Cancels every coroutine in this controller's scope, including the view's event collection; a
     * failure while cancelling is logged so super.onDestroy still runs.
     */
    override fun onDestroy() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        try {
            supervisor.complete()
            cancel()
        } catch (throwable: Throwable) {
            Logger.e(throwable)
        }
        super.onDestroy()
    }

    override fun onContextUnavailable() {
        // Drops the loop with the context; a later onContextAvailable builds a fresh one, seeded
        // from the kept model if onSaveInstanceState ran.
        controller = null
        super.onContextUnavailable()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // CREATED tells lifecycle observers the screen is no longer started. The model is also
        // kept in the field so a loop rebuilt in this instance resumes from it rather than from
        // args.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        controller?.model?.let { currentModel ->
            model = currentModel
            bundler.bundle(outState, currentModel)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        model = bundler.extract(savedInstanceState)
    }

    // Lifecycle

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        adjustUI(activity)
    }

    /**
     * Only entering changes, push or pop, apply the UI settings, so each screen coming into view
     * sets its own orientation and bars while exiting screens leave them alone.
     */
    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        if (changeType == ControllerChangeType.PUSH_ENTER || changeType == ControllerChangeType.POP_ENTER) {
            router.activity?.let { activity ->
                adjustUI(activity)
            }
        }
        super.onChangeStarted(changeHandler, changeType)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    // UI

    private fun adjustUI(activity: Activity) {
        when(orientation) {
            ScreenOrientation.ANY -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
            ScreenOrientation.PORTRAIT -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            ScreenOrientation.PORTRAIT_REVERSE -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            }
            ScreenOrientation.LANDSCAPE, ScreenOrientation.LANDSCAPE_REVERSE -> {
            }
        }
        // Immersive mode hides the status and navigation bars and lays content under them; the
        // else branch resets to LAYOUT_STABLE alone so a previous full-screen screen's flags do
        // not linger.
        if (isFullScreen) {
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
        } else {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    // Flow

    @get:LayoutRes abstract val layout: Int
    abstract fun getInit(): FlowInit<M, F>
    abstract fun getUpdate(): FlowUpdate<M, E, F>
    abstract fun getEffect(component: ActivityComponent): FlowEffect<F, E>
    /**
     * Encodes the model into a saved-state bundle and decodes it from either that bundle or the
     * controller's args.
     */
    abstract val bundler: ModelBundler<M>
    abstract fun getView(view: View): FlowView<M, E>
    open fun getEvents(component: ActivityComponent): Flow<E> = emptyFlow()
}
