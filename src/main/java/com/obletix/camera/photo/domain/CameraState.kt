/*
 * Models the camera screen as a closed, serializable set of states: idle, capturing or processing
 * in an orientation, previewing a media result, or showing an error.
 */
package com.obletix.camera.photo.domain

import com.obletix.camera.CameraError
import com.obletix.media.MediaResult
import com.obletix.ui.ScreenOrientation
import kotlinx.serialization.Serializable

@Serializable
internal sealed class CameraState {
    @Serializable
    object Idle: CameraState()

    @Serializable
    data class Capturing(
        val orientation: ScreenOrientation
    ): CameraState()

    @Serializable
    data class Processing(
        private val orientation: ScreenOrientation
    ): CameraState()

    @Serializable
    data class Preview(
        val result: MediaResult
    ): CameraState()

    @Serializable
    data class Error(
        val error: CameraError
    ): CameraState()
}
