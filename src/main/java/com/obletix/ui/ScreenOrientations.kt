package com.obletix.ui

import android.view.Surface

/**
 * Clockwise degrees of the display rotation that goes with the orientation; ANY counts as upright.
 */
fun ScreenOrientation.toRotationDegrees(): Int = when (this) {
    ScreenOrientation.ANY, ScreenOrientation.PORTRAIT -> 0
    ScreenOrientation.LANDSCAPE -> 90
    ScreenOrientation.PORTRAIT_REVERSE -> 180
    ScreenOrientation.LANDSCAPE_REVERSE -> 270
}

fun ScreenOrientation.toSurfaceRotation(): Int = when (this) {
    ScreenOrientation.ANY, ScreenOrientation.PORTRAIT -> Surface.ROTATION_0
    ScreenOrientation.LANDSCAPE -> Surface.ROTATION_90
    ScreenOrientation.PORTRAIT_REVERSE -> Surface.ROTATION_180
    ScreenOrientation.LANDSCAPE_REVERSE -> Surface.ROTATION_270
}
