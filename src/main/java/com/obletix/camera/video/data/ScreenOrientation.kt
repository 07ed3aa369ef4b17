package com.obletix.camera.video.data

import com.obletix.ui.ScreenOrientation

/**
 * Only 2 maps to LANDSCAPE; every other value, including 0, gives PORTRAIT.
 */
fun Int.toScreenOrientation(): ScreenOrientation =
    if (this != 2) ScreenOrientation.PORTRAIT else ScreenOrientation.LANDSCAPE
