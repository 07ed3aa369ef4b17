/*
 * Defines the states of a video recording controller as a serializable sealed hierarchy, so each
 * state and its data can be encoded and decoded with kotlinx.serialization.
 */
package com.obletix.camera.video.data

import com.obletix.camera.CameraError
import com.obletix.media.MediaResult
import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.ui.ScreenOrientation
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * States of video recording controller
 */
@Serializable
sealed class RecordingState {

    @Serializable
    object Idle : RecordingState()

    /**
     * The start time uses OffsetDateTimeSerializer because kotlinx.serialization has no built-in
     * serializer for the threetenbp OffsetDateTime.
     */
    @Serializable
    data class Recording(
        val orientation: ScreenOrientation,
        @Serializable(with = OffsetDateTimeSerializer::class) val started: OffsetDateTime
    ) : RecordingState()

    /**
     * Keeps the orientation only, without the start time.
     */
    @Serializable
    data class Processing(val orientation: ScreenOrientation) : RecordingState()

    @Serializable
    data class Preview(val result: MediaResult) : RecordingState()

    @Serializable
    data class Error(val error: CameraError) : RecordingState()
}
