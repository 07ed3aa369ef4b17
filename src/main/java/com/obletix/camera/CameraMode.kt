/*
 * Picks what the camera does: images, video, or barcode scanning.
 */
package com.obletix.camera

sealed class CameraMode {
    object Image: CameraMode()
    object Video: CameraMode()
    object Barcode: CameraMode()
}
