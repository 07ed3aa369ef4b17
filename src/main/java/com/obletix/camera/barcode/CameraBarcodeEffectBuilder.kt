/*
 * Turns the barcode camera screen's effects into work and feeds any resulting events back into the
 * Mobius loop. Each effect subtype is routed to its own handler. Init, TakeImage and Process
 * handlers return an Event. DeliverResult, ShowBarcode, NavigateBack and UseExternalCamera only
 * call a navigator or callback on the UI scheduler. Camera calls are moved onto the main
 * dispatcher, while file creation and bitmap work run on whatever thread handles the effect.
 */
package com.obletix.camera.barcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix

import androidx.lifecycle.LifecycleOwner

import arrow.core.Either

import com.spotify.mobius.rx2.RxMobius
import com.obletix.barcode.Barcode
import com.obletix.camera.CameraError
import com.obletix.camera.CameraMode
import com.obletix.camera.barcode.domain.Effect
import com.obletix.camera.barcode.domain.Event
import com.obletix.camera.controls.ImageCamera
import com.obletix.log.LogService
import com.obletix.navigation.Navigator
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult
import com.obletix.rxjava.SchedulerPool
import com.obletix.storage.MediaStorage
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.toRotationDegrees

import io.reactivex.ObservableTransformer

import java.io.FileOutputStream

import kotlin.io.use

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle

internal class CameraBarcodeEffectBuilder(
    private val camera: ImageCamera,
    private val lifecycle: LifecycleOwner,
    private val log: LogService,
    private val media: MediaStorage,
    private val navigator: Navigator,
    private val permission: PermissionManager,
    private val schedulers: SchedulerPool,
    private val onGetExternal: () -> Unit,
    private val onShowBarcode: (Barcode) -> Unit,
    private val onImageTaken: (String) -> Unit
) {

    /**
     * Transformers emit events back into the loop, while consumers emit nothing. flatMapSingle
     * lets several Init or TakeImage effects run at once, so their events may arrive out of order.
     */
    fun build(): ObservableTransformer<Effect, Event> = with(RxMobius.subtypeEffectHandler<Effect, Event>()) {
        addTransformer(Effect.Init::class.java) { effects ->
            effects.flatMapSingle { rxSingle { onInit() } }
        }

        addConsumer(Effect.DeliverResult::class.java, {
            onImageTaken(it.uri)
        }, schedulers.ui)

        addConsumer(Effect.ShowBarcode::class.java, {
            onShowBarcode(it.barcode)
        }, schedulers.ui)

        addConsumer(Effect.NavigateBack::class.java, {
            navigator.pop()
        }, schedulers.ui)

        addTransformer(Effect.TakeImage::class.java) { effects ->
            effects.flatMapSingle { rxSingle { onTakeImage() } }
        }

        // map runs the decode, rotate and rewrite synchronously on the thread that delivered the
        // effect.
        addTransformer(Effect.Process::class.java) { effects ->
            effects.map { onProcess(it.uri, it.orientation) }
        }

        addConsumer(Effect.UseExternalCamera::class.java, {
            onGetExternal()
        }, schedulers.ui)

        build()
    }

    internal suspend fun onInit(): Event {
        // Only a Denied result stops here with a permission error. Any other result goes on to
        // initialise the camera in barcode mode, and an Either.Left from that call becomes the
        // error event.
        return when (permission.request(listOf("android.permission.CAMERA"))) {
            RequestPermissionResult.Denied -> Event.Error(CameraError.Permission)
            else -> when (val result = withContext(Dispatchers.Main) { camera.init(CameraMode.Barcode, lifecycle) }) {
                is Either.Right -> Event.InitComplete
                is Either.Left -> Event.Error(result.a)
            }
        }
    }

    /**
     * ImageCapturing only reports that takeImage returned without throwing. Any throwable from
     * creating the file or from the camera is logged and turned into an Unknown error carrying its
     * message.
     */
    internal suspend fun onTakeImage(): Event {
        return try {
            val file = media.newImageFile()
            withContext(Dispatchers.Main) {
                camera.takeImage(file)
            }

            Event.ImageCapturing
        } catch (e: Throwable) {
            log.error(e)
            Event.Error(CameraError.Unknown(e.message))
        }
    }

    internal fun onProcess(
        uri: String,
        orientation: ScreenOrientation
    ): Event {
        // A rotation above zero, such as 90, causes the file to be rewritten. A rotation of 0 or
        // less leaves the file untouched.
        val rotation = orientation.toRotationDegrees()
        if (rotation > 0) {
            try {
                // If the file can't be decoded, the platform-typed null fails when width is read,
                // and that throwable is caught below.
                BitmapFactory.decodeFile(uri)
                    .run {
                        val matrix = Matrix().apply {
                            postRotate(rotation.toFloat())
                        }
                        // The rotation matrix is applied to the full source bounds with filtering
                        // on, so for 90 or 270 degrees the width and height swap.
                        Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
                    }
                    .apply {
                        // This overwrites the same path in place as a JPEG at quality 90, so the
                        // uri passed on stays the same.
                        FileOutputStream(uri).use { out ->
                            compress(Bitmap.CompressFormat.JPEG, 90, out)
                            out.flush()
                        }
                    }
            } catch (e: Throwable) {
                // Failures are only logged, so ImageProcessed is still returned, possibly for an
                // unrotated or partly written file.
                log.error(e)
            }
        }
        return Event.ImageProcessed(uri)
    }
}
