package com.obletix.camera.video.data

import android.content.res.Configuration
import com.obletix.ui.ScreenOrientation

/**
 * Only ORIENTATION_LANDSCAPE maps to LANDSCAPE; every other value, including 0, gives PORTRAIT.
 */
fun Int.toScreenOrientation(): ScreenOrientation =
    if (this != Configuration.ORIENTATION_LANDSCAPE) ScreenOrientation.PORTRAIT else ScreenOrientation.LANDSCAPE
