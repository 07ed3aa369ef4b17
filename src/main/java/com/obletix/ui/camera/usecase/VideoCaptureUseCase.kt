/*
 * Wraps CameraX's video capture use case to implement the video controls; it is a restricted API
 * here and so carries lint suppressions. A recording is started with a screen orientation and a
 * target file and runs until stopRecording. The per-recording listener then turns the saved file
 * or the error into a camera event for the consumer.
 */
package com.obletix.ui.camera.usecase

import android.annotation.SuppressLint
import android.content.Context

import androidx.camera.core.VideoCapture
import androidx.core.content.ContextCompat

import com.obletix.camera.CameraError
import com.obletix.camera.CameraEvent
import com.obletix.camera.controls.CameraVideoControls
import com.obletix.log.Logger
import com.obletix.ui.ScreenOrientation
import com.obletix.ui.toSurfaceRotation

import io.reactivex.functions.Consumer

import java.io.File

class VideoCaptureUseCase(
        private val context: Context,
        private val consumer: Consumer<CameraEvent>
): CameraVideoControls {
    /**
     * Unlike the image listener, this one takes the saved file from the callback itself.
     */
    private class Listener(private val consumer: Consumer<CameraEvent>): VideoCapture.OnVideoSavedCallback {
        override fun onVideoSaved(file: File) {
            Logger.d("Video saved file=$file")
            consumer.accept(CameraEvent.VideoEvent.RecordingComplete(file.absolutePath))
        }

        override fun onError(errorCode: Int, message: String, exception: Throwable?) {
            // The exception may be null, in which case nothing is logged and the error event
            // carries a null message. The error code and the message text are not forwarded.
            exception?.also(Logger::e)
            consumer.accept(CameraEvent.Error(CameraError.Unknown(exception?.message)))
        }
    }

    @SuppressLint("RestrictedApi")
    val useCase: VideoCapture = VideoCapture.Builder().build()

    @SuppressLint("RestrictedApi")
    override fun startRecording(orientation: ScreenOrientation, file: File) {
        Logger.d("Start camera recording")

        useCase.apply {
            // Target rotation is set again before every recording, so each recording is oriented
            // by the screen orientation at the moment it starts.
            setTargetRotation(orientation.toSurfaceRotation())
            startRecording(file, ContextCompat.getMainExecutor(context), Listener(consumer))
        }
    }

    @SuppressLint("RestrictedApi")
    override fun stopRecording() {
        Logger.d("Stop camera recording")
        // Completion is reported through the listener given in startRecording, not by this call.
        useCase.stopRecording()
    }
}
