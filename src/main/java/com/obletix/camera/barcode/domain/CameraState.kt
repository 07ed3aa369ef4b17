/*
 * Serializable, closed set of camera states: idle, capturing, processing, a preview URI or an
 * error.
 */
package com.obletix.camera.barcode.domain

import com.obletix.camera.CameraError
import com.obletix.ui.ScreenOrientation
import kotlinx.serialization.Serializable

@Serializable
sealed class CameraState {
    /**
     * Idle is a singleton object with no data, so every Idle value is the same instance.
     */
    @Serializable object Idle : CameraState()

    @Serializable data class Capturing(val orientation: ScreenOrientation) : CameraState()

    @Serializable data class Processing(private val orientation: ScreenOrientation) : CameraState()

    @Serializable data class Preview(val uri: String) : CameraState()

    @Serializable data class Error(val error: CameraError) : CameraState()
}
