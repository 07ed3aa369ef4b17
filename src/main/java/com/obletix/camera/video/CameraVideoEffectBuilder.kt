/*
 * Handles the camera-video screen's Mobius effects, sending each Effect subtype to its own
 * handler. Init, StartRecording and StopRecording run suspend functions through rxSingle, and each
 * produces one Event that goes back to the loop. DeliverResult, NavigateBack and UseExternalCamera
 * are consumers on the UI scheduler that produce no event. Camera calls are switched to
 * Dispatchers.Main. Recording failures are logged and returned as Event.Error.
 */
package com.obletix.camera.video

import android.Manifest
import androidx.lifecycle.LifecycleOwner
import com.spotify.mobius.rx2.RxMobius
import com.obletix.camera.CameraError
import com.obletix.camera.CameraMode
import com.obletix.camera.controls.VideoCamera
import com.obletix.camera.video.domain.Effect
import com.obletix.camera.video.domain.Event
import com.obletix.log.Logger
import com.obletix.media.MediaResult
import com.obletix.navigation.Navigator
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult
import com.obletix.rxjava.SchedulerPool
import com.obletix.storage.MediaStorage
import com.obletix.ui.ScreenOrientation
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle

internal class CameraVideoEffectBuilder(
        private val camera: VideoCamera,
        private val lifecycle: LifecycleOwner,
        private val media: MediaStorage,
        private val navigator: Navigator,
        private val permission: PermissionManager,
        private val schedulers: SchedulerPool,
        private val onGetExternal: () -> Unit,
        private val onVideoTaken: (MediaResult) -> Unit
) {

    /**
     * flatMapSingle subscribes to each effect's single as soon as the effect arrives, so
     * overlapping effects of one type can finish, and emit their events, out of order.
     */
    fun build(): ObservableTransformer<Effect, Event> = RxMobius.subtypeEffectHandler<Effect, Event>()
            .addTransformer(Effect.Init::class.java) { effects ->
                effects
                        .flatMapSingle { rxSingle { onInit() } }
            }
            .addConsumer(Effect.DeliverResult::class.java, Consumer {
                onVideoTaken(it.result)
            }, schedulers.ui)
            .addConsumer(Effect.NavigateBack::class.java, Consumer {
                navigator.pop()
            }, schedulers.ui)
            .addConsumer(Effect.UseExternalCamera::class.java, Consumer {
                onGetExternal()
            }, schedulers.ui)
            .addTransformer(Effect.StartRecording::class.java) { effects ->
                effects
                        .flatMapSingle { rxSingle { onStartRecording(it.orientation) } }
            }
            .addTransformer(Effect.StopRecording::class.java) { effects ->
                effects
                        .flatMapSingle { rxSingle { stopRecording() } }
            }
            .build()

    private suspend fun onInit(): Event {
        val permissions = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Only Denied is treated as failure. Any other result goes on to camera init.
        return when (permission.request(permissions)) {
            RequestPermissionResult.Denied -> Event.Error(CameraError.Permission)
            else -> withContext(Dispatchers.Main) {
                // The fold maps a failed init to Event.Error carrying its error and a successful
                // init to InitComplete.
                camera
                        .init(CameraMode.Video, lifecycle)
                        .fold(
                                { Event.Error(it) },
                                { Event.InitComplete }
                        )
            }
        }
    }

    private suspend fun onStartRecording(orientation: ScreenOrientation): Event {
        return try {
            // The output file is created before switching to the main thread. If creating it
            // throws, recording is never started and the catch below reports the error.
            val file = media.newVideoFile()
            withContext(Dispatchers.Main) {
                camera.startRecording(orientation, file)
            }
            Event.RecordingStarted
        } catch (error: Throwable) {
            // Throwable is caught, so any exception becomes an event instead of ending the effect
            // stream. The message may be null.
            Logger.e(error)
            Event.Error(CameraError.Unknown(error.message))
        }
    }

    private suspend fun stopRecording(): Event {
        return try {
            // Like startRecording, stopRecording runs on the main thread. If it throws, the error
            // is logged and returned as Event.Error.
            withContext(Dispatchers.Main) {
                camera.stopRecording()
            }
            Event.RecordingStopped
        } catch (error: Throwable) {
            Logger.e(error)
            Event.Error(CameraError.Unknown(error.message))
        }
    }

}
