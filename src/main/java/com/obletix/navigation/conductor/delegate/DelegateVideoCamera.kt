/*
 * Forwards each VideoCamera call to the camera the supplied function returns at the time of that
 * call, so the real camera can appear or change after this wrapper is created.
 */
package com.obletix.navigation.conductor.delegate

import androidx.lifecycle.LifecycleOwner

import arrow.core.Either

import com.obletix.camera.CameraError
import com.obletix.camera.CameraMode
import com.obletix.camera.controls.VideoCamera
import com.obletix.ui.ScreenOrientation

import java.io.File

internal class DelegateVideoCamera(
    private val delegate: () -> VideoCamera?
) : VideoCamera {

    /**
     * With no camera, init returns Left of CameraError.NotInitialized, while the other methods
     * quietly do nothing.
     */
    override suspend fun init(mode: CameraMode, owner: LifecycleOwner): Either<CameraError, CameraMode> {
        val camera = delegate.invoke()
        return camera?.init(mode, owner) ?: Either.left(CameraError.NotInitialized)
    }

    override fun setOrientation(orientation: ScreenOrientation) {
        delegate.invoke()?.setOrientation(orientation)
    }

    override fun startRecording(orientation: ScreenOrientation, file: File) {
        val camera = delegate.invoke()
        camera?.startRecording(orientation, file)
    }

    override fun stopRecording() {
        val camera = delegate.invoke()
        camera?.stopRecording()
    }

}
