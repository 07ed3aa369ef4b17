/*
 * Serializable camera failures; IllegalState needs a message, while Unknown's message defaults to
 * null.
 */
package com.obletix.camera

import kotlinx.serialization.Serializable

@Serializable
sealed class CameraError {
    @Serializable object NotInitialized: CameraError()
    @Serializable object Permission: CameraError()
    @Serializable data class IllegalState(val message: String): CameraError()
    @Serializable data class Unknown(val message: String? = null): CameraError()
}
