/*
 * Closed set of inputs for the photo screen: user clicks, capture progress, errors and orientation
 * changes. Objects carry nothing, while ImageTaken and ImageProcessed carry a string result, Error
 * a CameraError, and OrientationChange the new orientation.
 */
package com.obletix.camera.photo.domain

import com.obletix.camera.CameraError
import com.obletix.ui.ScreenOrientation

internal sealed class Event {

    object InitComplete : Event()

    object ClickedClose : Event()

    object ClickedShutter : Event()

    object ImageCapturing : Event()

    data class ImageTaken(
        val result: String
    ) : Event()

    data class ImageProcessed(
        val result: String
    ) : Event()

    object ClickedRetake : Event()

    object ClickedSubmit : Event()

    data class Error(
        val error: CameraError
    ) : Event()

    object ClickedRetry : Event()

    object ClickedInstructions : Event()

    data class OrientationChange(
        val orientation: ScreenOrientation
    ) : Event()

    object ClickedUseExternalCamera: Event()

}
