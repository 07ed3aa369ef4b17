/*
 * Closed set of inputs a barcode camera screen can receive: user clicks, capture progress,
 * results, errors and orientation changes, each either a singleton object or a data class holding
 * its payload.
 */
package com.obletix.camera.barcode.domain

import com.obletix.barcode.Barcode
import com.obletix.camera.CameraError
import com.obletix.ui.ScreenOrientation

sealed class Event {
    object InitComplete : Event()

    object ClickedUseCamera : Event()

    object ClickedUseExternalCamera : Event()

    object ClickedUseScanner : Event()

    object ClickedSubmit : Event()

    object ClickedRetake : Event()

    object ClickedRetry : Event()

    object ClickedClose: Event()

    object ClickedShutter: Event()

    object ImageCapturing: Event()

    /**
     * Holds the captured result as a plain string, the same type that ImageProcessed carries.
     */
    data class ImageTaken(val result: String) : Event()

    data class ImageProcessed(val result: String) : Event()

    data class BarcodeDetected(val result: Barcode) : Event()

    data class Error(val error: CameraError) : Event()

    data class OrientationChange(val orientation: ScreenOrientation) : Event()
}
