package com.obletix.camera.photo.domain

import com.obletix.ui.ScreenOrientation
import kotlinx.serialization.Serializable

/**
 * Model of the photo camera feature
 *
 */
@Serializable
internal data class Model(
        val isInitComplete: Boolean = false,
        val isInProgress: Boolean = true,
        val state: CameraState = CameraState.Idle,
        val orientation: ScreenOrientation = ScreenOrientation.ANY,
        val isOrientationValid: Boolean = true,
        val instructions: String = "",
        val isInstructionsVisible: Boolean = false
)
