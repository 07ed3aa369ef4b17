/*
 * Wraps a CameraX still-capture use case and implements the image controls by saving each photo
 * straight to a file the caller gives. The result arrives later through a per-call listener. That
 * listener turns the save outcome into a camera event for the consumer.
 */
package com.obletix.ui.camera.usecase

import android.content.Context

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat

import com.obletix.camera.CameraError
import com.obletix.camera.CameraEvent
import com.obletix.camera.controls.CameraImageControls
import com.obletix.log.Logger

import io.reactivex.functions.Consumer

import java.io.File

class ImageCaptureUseCase(
        private val context: Context,
        private val consumer: Consumer<CameraEvent>
): CameraImageControls {
    /**
     * One listener is made per shot and holds the target file, because the event reports the path
     * that was requested rather than anything read from the save result.
     */
    private class Listener(private val file: File, private val consumer: Consumer<CameraEvent>): ImageCapture.OnImageSavedCallback {
        override fun onImageSaved(result: ImageCapture.OutputFileResults) {
            Logger.d("Image saved file=${file.absolutePath}")
            consumer.accept(CameraEvent.ImageEvent.ImageTaken(file.absolutePath))
        }

        override fun onError(exception: ImageCaptureException) {
            Logger.e(exception)
            consumer.accept(CameraEvent.Error(CameraError.Unknown(exception.message)))
        }
    }

    val useCase: ImageCapture = ImageCapture.Builder().apply {
        // This mode favours shutter speed over image quality.
        setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
    }.build()

    override fun takeImage(file: File) {
        Logger.d("Take camera image")

        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        // Returns at once. The listener is called on the main thread once the file is written or
        // the capture fails, and a failure sends an Unknown error with the exception's message.
        useCase.takePicture(
                options, ContextCompat.getMainExecutor(context), Listener(file, consumer)
        )
    }
}
