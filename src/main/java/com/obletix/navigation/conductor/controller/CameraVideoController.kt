/*
 * Runs the in-app video camera screen as a Mobius loop, supplying the init, update, effect
 * handler, event source and view that the MobiusController base uses, while the bundler keeps the
 * model across recreation. The id and screen config live in the args bundle, the config as JSON
 * that is decoded on each read. A recorded video, a result relayed from another screen, or an
 * empty result on back is handed to the target controller when it is a MediaResultListener, and
 * this screen then pops.
 */
package com.obletix.navigation.conductor.controller

import android.os.Bundle
import android.view.View
import com.spotify.mobius.EventSource
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.rx2.RxEventSources
import com.obletix.camera.controls.VideoCamera
import com.obletix.camera.video.CameraVideoEffectBuilder
import com.obletix.camera.video.CameraVideoInit
import com.obletix.camera.video.CameraVideoUpdate
import com.obletix.camera.video.domain.Effect
import com.obletix.camera.video.domain.Event
import com.obletix.camera.video.domain.Model
import com.obletix.dependency.ActivityComponent
import com.obletix.media.MediaResult
import com.obletix.mobius.ScreenView
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.delegate.DelegateVideoCamera
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.navigation.conductor.mobius.MobiusController
import com.obletix.navigation.conductor.mobius.ModelBundler
import com.obletix.navigation.conductor.mobius.SerializableModelBundler
import com.obletix.ui.ScreenOrientation
import io.reactivex.ObservableTransformer
import kotlinx.serialization.json.Json

internal class CameraVideoController(args: Bundle? = null) :
    MobiusController<Model, Event, Effect>(args),
    MediaResultListener {
    override val layout: Int = R.layout.screen_camera_video

    override val bundler: ModelBundler<Model> =
        SerializableModelBundler(
            key = "camera_video_model",
            serializer = Model.serializer(),
            default = Model()
        )

    override val isFullScreen: Boolean = true

    /**
     * Stores the id and the JSON config in the args bundle so the primary constructor can read
     * them back after the controller is recreated.
     */
    constructor(id: Long, config: MediaScreenConfig) : this(
        Bundle().apply {
            putLong("id", id)
            putString("config", Json.Default.encodeToString(MediaScreenConfig.serializer(), config))
        }
    )

    private val id: Long
        get() = args.getLong("id")

    /**
     * A missing "config" entry falls back to MediaScreenConfig.EMPTY.
     */
    private val config: MediaScreenConfig
        get() = args.getString("config")
            ?.let { Json.Default.decodeFromString(MediaScreenConfig.serializer(), it) }
            ?: MediaScreenConfig.EMPTY

    /**
     * The start model uses the activity's current orientation, while the update below uses the
     * orientation from the config.
     */
    override fun getInit(component: ActivityComponent): Init<Model, Effect> = CameraVideoInit(
        component.activityInstance.orientation,
        config.instruction
    )

    override fun getUpdate(component: ActivityComponent): Update<Model, Event, Effect> =
        CameraVideoUpdate(
            config.orientation
        )

    override fun getEffect(component: ActivityComponent): ObservableTransformer<Effect, Event> =
        CameraVideoEffectBuilder(
            camera = DelegateVideoCamera {
                view?.let { getView(it) } as? VideoCamera
            },
            lifecycle = this,
            media = component.mediaStorage,
            navigator = component.navigator,
            permission = component.permissionManager,
            schedulers = component.schedulerPool,
            onGetExternal = {
                component.navigator.getExternalCameraVideo(id)
            },
            onVideoTaken = { result ->
                onNewVideo(result)
                router.popCurrentController()
            }
        ).build()

    /**
     * ScreenOrientation.ANY is filtered out, so only concrete orientations become
     * OrientationChange events.
     */
    override fun getEventSource(component: ActivityComponent): EventSource<Event> =
        RxEventSources.fromObservables(
            component.activityConfiguration
                .onNewOrientation()
                .filter { it != ScreenOrientation.ANY }
                .map { Event.OrientationChange(it) }
        )

    override fun getView(view: View): ScreenView<Model, Event> =
        view.findViewById<View>(R.id.screen_camera_video) as ScreenView<Model, Event>

    /**
     * A back press still answers the caller, with MediaResult.Empty, before the base class handles
     * it.
     */
    override fun handleBack(): Boolean {
        onNewVideo(MediaResult.Empty)
        return super.handleBack()
    }

    private fun onNewVideo(result: MediaResult) {
        (targetController as? MediaResultListener)?.onNewResult(id, result)
    }

    /**
     * Results coming back from another screen are passed on unchanged to this screen's own target,
     * and then this screen closes as well.
     */
    override fun onNewResult(id: Long, result: MediaResult) {
        (targetController as? MediaResultListener)?.onNewResult(id, result)
        router.popCurrentController()
    }
}
