/*
 * Runs the photo camera screen as a Mobius loop, supplying its init, update, effect handler and
 * orientation event source, and saving the model under "camera_photo_model". Both the id and a
 * MediaScreenConfig live in args, and the config shapes both the init and the update. A result
 * goes back to the target controller only when that controller implements MediaResultListener,
 * tagged with the id: a produced media result, or MediaResult.Empty on back press. A produced
 * result and any result reported to this controller also pop it from the router.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View

import com.spotify.mobius.EventSource
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxEventSources
import com.obletix.camera.controls.ImageCamera
import com.obletix.camera.photo.CameraPhotoEffectBuilder
import com.obletix.camera.photo.CameraPhotoInit
import com.obletix.camera.photo.CameraPhotoUpdate
import com.obletix.camera.photo.domain.Effect
import com.obletix.camera.photo.domain.Event
import com.obletix.camera.photo.domain.Model
import com.obletix.dependency.ActivityComponent
import com.obletix.media.MediaResult
import com.obletix.mobius.ScreenView
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.delegate.DelegateImageCamera
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.ui.ScreenOrientation

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

import kotlinx.serialization.json.Json

internal class CameraPhotoController(
    args: Bundle? = null
) : MobiusController<Model, Event, Effect>(args), MediaResultListener {

    override val layout: Int = R.layout.screen_camera_photo

    override val bundler: ModelBundler<Model> = SerializableModelBundler(
        "camera_photo_model",
        Model.serializer(),
        Model()
    )

    override val isFullScreen: Boolean = true

    private val id: Long get() = args.getLong("id")

    /**
     * Decoded from JSON on every access, so a new instance is built each time; a missing "config"
     * string yields MediaScreenConfig.EMPTY.
     */
    private val config: MediaScreenConfig get() = args.getString("config")?.let {
        Json.decodeFromString(MediaScreenConfig.serializer(), it)
    } ?: MediaScreenConfig.EMPTY

    /**
     * Config is stored as a JSON string so that the config getter can decode it with the same
     * serializer.
     */
    constructor(
        id: Long,
        config: MediaScreenConfig
    ) : this(Bundle().apply {
        putLong("id", id)
        putString("config", Json.encodeToString(MediaScreenConfig.serializer(), config))
    })

    /**
     * Only the starting orientation; later changes arrive as events from getEventSource.
     */
    override fun getInit(component: ActivityComponent): Init<Model, Effect> = CameraPhotoInit(
        component.activityInstance.orientation,
        config
    )

    /**
     * The update receives the same config as the init, plus the log service.
     */
    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> = CameraPhotoUpdate(config, component.logService)

    /**
     * The camera is looked up on each call, so it is null while no view is attached or the screen
     * view is not an ImageCamera.
     */
    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> = CameraPhotoEffectBuilder(
        DelegateImageCamera { view?.let { getView(it) } as? ImageCamera },
        this,
        component.mediaStorage,
        component.navigator,
        component.permissionManager,
        component.schedulerPool,
        // fall back to the external camera app
        { component.navigator.getExternalCameraImage(id) },
        // a media result was produced
        {
            // The target receives the result before this controller is removed from the router.
            onNewImage(it)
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
        view.findViewById<View>(R.id.screen_camera_photo) as ScreenView<Model, Event>

    /**
     * Tells the target the screen closed without a result, then leaves back handling to the
     * superclass.
     */
    override fun handleBack(): Boolean {
        onNewImage(MediaResult.Empty)
        return super.handleBack()
    }

    /**
     * Does nothing when there is no target or it is not a listener, and never pops.
     */
    private fun onNewImage(result: MediaResult)
        = (targetController as? MediaResultListener)?.onNewResult(id, result)

    /**
     * Forwards the caller's id rather than this controller's own, then pops this controller.
     */
    override fun onNewResult(id: Long, result: MediaResult) {
        (targetController as? MediaResultListener)?.onNewResult(id, result)
        router.popCurrentController()
    }
}
