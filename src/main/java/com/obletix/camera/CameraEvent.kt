/*
 * Camera output grouped by mode: a saved image path, a finished video path, a detected barcode, or
 * a wrapped CameraError.
 */
package com.obletix.camera

import com.obletix.barcode.Barcode

sealed class CameraEvent {
    sealed class ImageEvent: CameraEvent() {
        data class ImageTaken(val path: String): ImageEvent()
    }
    sealed class VideoEvent: CameraEvent() {
        data class RecordingComplete(val path: String): VideoEvent()
    }
    sealed class BarcodeEvent: CameraEvent() {
        data class Detected(val barcode: Barcode): BarcodeEvent()
    }
    data class Error(val error: CameraError): CameraEvent()
}
