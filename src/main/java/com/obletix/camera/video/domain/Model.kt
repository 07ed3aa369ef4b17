/*
 * Immutable, serializable snapshot of recording state, orientation, instructions and media result;
 * the defaults describe a start where init is incomplete but progress already shows.
 */
package com.obletix.camera.video.domain

import com.obletix.camera.video.data.RecordingState
import com.obletix.media.MediaResult
import com.obletix.ui.ScreenOrientation
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization needs a serializer for every property type here, so RecordingState,
 * ScreenOrientation and MediaResult must each be serializable.
 */
@Serializable
data class Model(
    val isInitComplete: Boolean = false,
    val isInProgress: Boolean = true,
    val state: RecordingState = RecordingState.Idle,
    val orientation: ScreenOrientation = ScreenOrientation.ANY,
    val isOrientationValid: Boolean = true,
    val instructions: String = "",
    val isInstructionsVisible: Boolean = false,
    val result: MediaResult = MediaResult.Empty
)
