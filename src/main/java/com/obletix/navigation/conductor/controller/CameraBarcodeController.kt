/*
 * Runs the barcode camera screen as a Mobius loop, supplying its init, update, effect handler and
 * orientation event source, and saving the model under "camera_barcode_model". A result goes back
 * to the target controller only when that controller implements MediaResultListener. Each result
 * is tagged with the id kept in args: a captured image is sent as MediaResult.Image, a back press
 * as MediaResult.Empty, and any result reported to this controller is passed on unchanged.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.spotify.mobius.EventSource
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxEventSources
import com.obletix.camera.barcode.CameraBarcodeEffectBuilder
import com.obletix.camera.barcode.CameraBarcodeInit
import com.obletix.camera.barcode.CameraBarcodeUpdate
import com.obletix.camera.barcode.domain.Effect
import com.obletix.camera.barcode.domain.Event
import com.obletix.camera.barcode.domain.Model
import com.obletix.camera.controls.ImageCamera
import com.obletix.dependency.ActivityComponent
import com.obletix.media.MediaResult
import com.obletix.mobius.ScreenView
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.delegate.DelegateImageCamera
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.ui.ScreenOrientation

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

internal class CameraBarcodeController(
    args: Bundle? = null
) : MobiusController<Model, Event, Effect>(args), MediaResultListener {

    override val layout: Int = R.layout.screen_camera_barcode

    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        "camera_barcode_model",
        Model.serializer(),
        Model()
    )

    override val isFullScreen: Boolean = true

    /**
     * Read from args on every access; Bundle.getLong gives 0 when the key is absent.
     */
    private val id: Long get() = args.getLong("id")

    /**
     * Stores the id in args, the only place the id getter reads it from.
     */
    constructor(
        id: Long
    ) : this(Bundle().apply { putLong("id", id) })

    /**
     * Only the starting orientation; later changes arrive as events from getEventSource.
     */
    override fun getInit(component: ActivityComponent): Init<Model, Effect> = CameraBarcodeInit(
        component.activityInstance.orientation
    )

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = CameraBarcodeUpdate()

    /**
     * The camera is looked up on each call, so it is null while no view is attached or the screen
     * view is not an ImageCamera.
     */
    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> = CameraBarcodeEffectBuilder(
        DelegateImageCamera { view?.let { getView(it) } as? ImageCamera },
        this,
        component.logService,
        component.mediaStorage,
        component.navigator,
        component.permissionManager,
        component.schedulerPool,
        // fall back to the external camera app
        { component.navigator.getExternalCameraImage(id) },
        // a barcode was scanned
        { component.navigator.showBarcode(id, it) },
        // an image path was captured
        {
            // The target receives the image before this controller is removed from the router.
            onNewResult(MediaResult.Image(it))
            router.popCurrentController()
        }
    ).build()

    override fun getEventSource(component: ActivityComponent): EventSource<Event> {
        // ANY is dropped, so the update only ever sees a concrete orientation.
        val onOrientationChange: Observable<Event> = component.activityConfiguration
            .onNewOrientation()
            .filter { it != ScreenOrientation.ANY }
            .map { Event.OrientationChange(it) }
        return RxEventSources.fromObservables(onOrientationChange)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getView(view: View): ScreenView<Model, Event> =
        view.findViewById<View>(R.id.screen_camera_barcode) as ScreenView<Model, Event>

    /**
     * Tells the target the screen closed without a result, then leaves back handling to the
     * superclass.
     */
    override fun handleBack(): Boolean {
        onNewResult(MediaResult.Empty)
        return super.handleBack()
    }

    /**
     * Does nothing when there is no target or it is not a listener, and unlike the override below
     * it never pops.
     */
    private fun onNewResult(result: MediaResult)
        = (targetController as? MediaResultListener)?.onNewResult(id, result)

    /**
     * Forwards the caller's id rather than this controller's own, then pops this controller.
     */
    override fun onNewResult(id: Long, result: MediaResult) {
        (targetController as? MediaResultListener)?.onNewResult(id, result)
        router.popCurrentController()
    }
}
