/*
 * Forwards camera calls to whatever ImageCamera the supplier returns at call time, so the real
 * camera can appear or go away later.
 */
package com.obletix.navigation.conductor.delegate

import androidx.lifecycle.LifecycleOwner
import arrow.core.Either
import com.obletix.camera.CameraError
import com.obletix.camera.CameraMode
import com.obletix.camera.controls.ImageCamera
import com.obletix.ui.ScreenOrientation
import java.io.File

internal class DelegateImageCamera(private val delegate: () -> ImageCamera?) : ImageCamera {

    /**
     * With no camera, init reports CameraError.NotInitialized, while the other calls do nothing.
     */
    override suspend fun init(mode: CameraMode, owner: LifecycleOwner): Either<CameraError, CameraMode> =
        delegate()?.init(mode, owner) ?: Either.left(CameraError.NotInitialized)

    override fun setOrientation(orientation: ScreenOrientation) {
        delegate()?.setOrientation(orientation)
    }

    override fun takeImage(file: File) {
        delegate()?.takeImage(file)
    }

}
