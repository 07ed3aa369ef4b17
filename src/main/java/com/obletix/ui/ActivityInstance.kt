package com.obletix.ui

import android.app.Activity
import android.os.Bundle

interface ActivityInstance {
    val activity: Activity
    val state: Bundle
    /**
     * Orientation is reported here as the enum, not as a raw int.
     */
    val orientation: ScreenOrientation
}
