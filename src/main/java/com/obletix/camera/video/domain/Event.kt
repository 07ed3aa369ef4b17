/*
 * Enumerates the inputs the video capture domain reacts to: user clicks, orientation changes,
 * camera errors, recording lifecycle signals and the end of initialization.
 */
package com.obletix.camera.video.domain

import com.obletix.camera.CameraError
import com.obletix.ui.ScreenOrientation

sealed class Event {
    object ClickedInstructions: Event()

    object ClickedClose: Event()
    object ClickedRetake: Event()
    object ClickedSubmit: Event()
    object ClickedUseExternalCamera: Event()

    object ClickedShutter: Event()

    object ClickedRetry: Event()

    data class OrientationChange(val orientation: ScreenOrientation): Event()

    data class Error(val error: CameraError): Event()
    object RecordingStarted: Event()
    /**
     * The finished recording is reported only as a plain String, with no typed wrapper around it
     * here.
     */
    data class RecordingComplete(val result: String): Event()
    object RecordingStopped: Event()

    object InitComplete: Event()
}
