package com.obletix.config

interface CameraConfig {
    /** Whether the in-app camera can be used instead of an external camera app. */
    val isInternalCameraSupported: Boolean
}
