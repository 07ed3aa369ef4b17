package com.obletix.config.android

import android.content.Context
import android.content.pm.PackageManager
import com.obletix.config.CameraConfig

/**
 * The in-app camera needs a camera on the device; without one, an external camera app is asked.
 */
class AndroidCameraConfig(private val context: Context) : CameraConfig {
    override val isInternalCameraSupported: Boolean
        get() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
