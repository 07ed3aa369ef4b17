/*
 * Turns the photo camera screen's Mobius effects into events or UI side effects. Init asks for the
 * camera permission and then initialises the camera. TakeImage captures into a new file from media
 * storage. Process rotates that saved image in place to match the screen orientation.
 * NavigateBack, SetOrientation, DeliverResult and UseExternalCamera run on the UI scheduler and
 * produce no event; the last two hand control out through the constructor callbacks.
 */
package com.obletix.camera.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.lifecycle.LifecycleOwner
import arrow.core.Either
import com.spotify.mobius.rx2.RxMobius
import com.obletix.camera.CameraError
import com.obletix.camera.CameraMode
import com.obletix.camera.controls.ImageCamera
import com.obletix.camera.photo.domain.Effect
import com.obletix.camera.photo.domain.Event
import com.obletix.log.Logger
import com.obletix.media.MediaResult
import com.obletix.navigation.Navigator
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult
import com.obletix.rxjava.SchedulerPool
import com.obletix.storage.MediaStorage
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.toRotationDegrees
import io.reactivex.ObservableTransformer
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle

internal class CameraPhotoEffectBuilder(
        private val camera: ImageCamera,
        private val lifecycle: LifecycleOwner,
        private val media: MediaStorage,
        private val navigator: Navigator,
        private val permission: PermissionManager,
        private val schedulers: SchedulerPool,
        private val onGetExternal: () -> Unit,
        private val onImageTaken: (MediaResult) -> Unit
) {
    /**
     * Init and TakeImage wrap suspend calls in rxSingle under flatMapSingle, so later effects can
     * start before earlier ones finish. Process uses map, so it runs on the thread that emits the
     * effect.
     */
    fun build(): ObservableTransformer<Effect, Event> =
            RxMobius.subtypeEffectHandler<Effect, Event>()
                    .addTransformer(Effect.Init::class.java) { effects ->
                        effects.flatMapSingle { rxSingle {
                            onInit()
                        } }
                    }
                    .addConsumer(Effect.NavigateBack::class.java, { navigator.pop() }, schedulers.ui)
                    .addTransformer(Effect.TakeImage::class.java) { effects ->
                        effects.flatMapSingle { rxSingle {
                            onTakeImage()
                        } }
                    }
                    .addTransformer(Effect.Process::class.java) { effects ->
                        effects.map { onProcess(it.uri, it.orientation) }
                    }
                    .addConsumer(Effect.SetOrientation::class.java, { camera.setOrientation(it.orientation) }, schedulers.ui)
                    .addConsumer(Effect.DeliverResult::class.java, { onImageTaken(it.result) }, schedulers.ui)
                    .addConsumer(Effect.UseExternalCamera::class.java, { onGetExternal() }, schedulers.ui)
                    .build()

    /**
     * Only Denied stops here. Any other permission result goes on to initialise the camera, and
     * camera.init is called on Dispatchers.Main.
     */
    private suspend fun onInit(): Event = when (permission.request(listOf("android.permission.CAMERA"))) {
        RequestPermissionResult.Denied -> Event.Error(CameraError.Permission)
        else -> withContext(Dispatchers.Main) {
            // A Left carries the value passed on in Event.Error, and a Right reports InitComplete.
            when (val result = camera.init(CameraMode.Image, lifecycle)) {
                is Either.Left -> Event.Error(result.a)
                is Either.Right -> Event.InitComplete
            }
        }
    }

    /**
     * Any failure from creating the file or starting the capture is logged and reported as an
     * Unknown error with the throwable's message.
     */
    private suspend fun onTakeImage(): Event = try {
        val file = media.newImageFile()
        withContext(Dispatchers.Main) { camera.takeImage(file) }
        Event.ImageCapturing
    } catch (throwable: Throwable) {
        Logger.e(throwable)
        Event.Error(CameraError.Unknown(throwable.message))
    }

    private fun onProcess(uri: String, orientation: ScreenOrientation): Event = try {
        with(orientation.toRotationDegrees()) {
            // Only positive rotations rewrite the file. For example, 0 skips the decode entirely,
            // while 90 decodes the image, rotates it by 90 degrees and overwrites it.
            if (this > 0) {
                val bitmap = BitmapFactory.decodeFile(uri)
                val matrix = Matrix()
                matrix.postRotate(this.toFloat())
                // The source region is always the whole bitmap; the matrix does the rotation
                val processed = Bitmap.createBitmap(bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height,
                        matrix,
                        true)
                FileOutputStream(uri).use {
                    // The rotated bitmap is saved as JPEG at quality 90 to the same path, so the
                    // original file is replaced.
                    processed.compress(Bitmap.CompressFormat.JPEG, 90, it)
                    it.flush()
                }
            }
        }

        Event.ImageProcessed(uri)
    } catch (throwable: Throwable) {
        Logger.e(throwable)
        // A processing failure is logged and still reports ImageProcessed with the same uri.
        Event.ImageProcessed(uri)
    }
}
