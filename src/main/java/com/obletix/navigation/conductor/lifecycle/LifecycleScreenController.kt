/*
 * Base controller that pairs a screen with a model and a presenter and drives both from
 * Conductor's callbacks. The model is built once, from the application component, when a context
 * first becomes available. A presenter is built from the activity component and that model each
 * time a view is created, bound to the view, and discarded when the view is destroyed. The
 * controller is also a coroutine scope that is cancelled on destroy, and it applies orientation
 * requests when it implements OrientationAwareController.
 */
package com.obletix.navigation.conductor.lifecycle

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter
import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.dependency.ApplicationComponent
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.rxjava.observer.RxObserver
import com.obletix.ui.ScreenOrientation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

abstract class LifecycleScreenController<M : Any, V : Any, P>(args: Bundle = Bundle.EMPTY): Controller(args), CoroutineScope by CoroutineScope(Dispatchers.Default)
    where P : ScreenPresenter<V> {

    private var model: M? = null

    protected var presenter: P? = null
        private set

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Runs only while model is null, so the model survives view recreation; if the application
        // context is not an ApplicationComponentHolder, the model stays null and no presenter is
        // ever created.
        if (model == null) (applicationContext as? ApplicationComponentHolder)?.component?.let { model = onCreateModel(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflater.inflate(layout, container, false).apply {
            isSaveFromParentEnabled = false
        }
        if (this is OrientationAwareController) {
            // The subscription ends when this view detaches, so each new view gets its own
            // orientation stream.
            onSetOrientation()
                .takeUntil(view.detaches())
                .doOnNext {
                    setOrientation(it)
                }
                .subscribe(RxObserver())
        }
        presenter = (activity as? ActivityComponentHolder)?.component?.let { model?.let { model -> onCreatePresenter(it, model) } }
        // The presenter view receives onCreate before the presenter takes it, and both steps are
        // skipped when presenter is null.
        @Suppress("UNCHECKED_CAST")
        presenter?.let { (getView(view) as PresenterView<P>).onCreate(it) }
        presenter?.onTakeView(getView(view))
        onViewCreated(view)
        return view
    }

    open fun onViewCreated(view: View) {}

    override fun onDestroyView(view: View) {
        (getView(view) as PresenterView<*>).onDestroy()
        presenter?.onDropView()
        // Cleared so that the next onCreateView builds a fresh presenter instead of reusing this
        // one.
        presenter = null
        super.onDestroyView(view)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        adjustUI(activity)
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        if (this is OrientationAwareController) {
            when (changeType) {
                ControllerChangeType.PUSH_ENTER, ControllerChangeType.POP_ENTER -> router.activity?.let { adjustUI(it) }
                else -> {}
            }
        }
        super.onChangeStarted(changeHandler, changeType)
    }

    override fun onDestroy() {
        // Cancels the coroutines launched in this controller's scope.
        cancel()
        super.onDestroy()
    }

    /**
     * The presenter gets the first say; a null presenter or a false result falls through to
     * Conductor's default back handling.
     */
    override fun handleBack(): Boolean = (presenter?.onHandleBack() ?: false) || super.handleBack()

    @get:LayoutRes
    abstract val layout: Int

    abstract fun onCreateModel(component: ApplicationComponent): M

    abstract fun onCreatePresenter(component: ActivityComponent, model: M) : P

    /**
     * By default the inflated root itself is treated as V; the cast is unchecked, so a subclass
     * whose root is not V must override this.
     */
    open fun getView(view: View): V = view as V

    private fun adjustUI(activity: Activity) {
        if (this is OrientationAwareController) {
            // Landscape values leave the activity's requested orientation as it was.
            when (screenOrientation) {
                ScreenOrientation.ANY -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                ScreenOrientation.PORTRAIT -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ScreenOrientation.PORTRAIT_REVERSE -> activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                ScreenOrientation.LANDSCAPE, ScreenOrientation.LANDSCAPE_REVERSE -> {}
            }
        }
        // This is a plain assignment, so only the layout-stable flag remains set, replacing any
        // other system UI flags.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    private fun setOrientation(orientation: ScreenOrientation) {
        // Does nothing when the router has no activity.
        router.activity?.let {
            when(orientation) {
                ScreenOrientation.LANDSCAPE, ScreenOrientation.LANDSCAPE_REVERSE -> {}
                ScreenOrientation.PORTRAIT -> it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ScreenOrientation.PORTRAIT_REVERSE -> it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                ScreenOrientation.ANY -> it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
        }
    }

}
