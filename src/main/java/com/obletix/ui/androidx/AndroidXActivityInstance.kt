/*
 * Works out an activity's current ScreenOrientation by combining the configuration's portrait or
 * landscape flag with the default display's rotation.
 */
package com.obletix.ui.androidx

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.Surface
import com.obletix.ui.ActivityInstance
import com.obletix.ui.ScreenOrientation

class AndroidXActivityInstance(
        override val activity: Activity,
        override val state: Bundle): ActivityInstance {

    override val orientation: ScreenOrientation get() = with(activity) {
        if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait, only ROTATION_0 counts as upright, and any other rotation is reported
            // as PORTRAIT_REVERSE.
            when (windowManager.defaultDisplay.rotation) {
                Surface.ROTATION_0 -> ScreenOrientation.PORTRAIT
                else -> ScreenOrientation.PORTRAIT_REVERSE
            }
        } else {
            // In landscape, only ROTATION_90 gives LANDSCAPE, and every other rotation, including
            // ROTATION_0, gives LANDSCAPE_REVERSE.
            when (windowManager.defaultDisplay.rotation) {
                Surface.ROTATION_90 -> ScreenOrientation.LANDSCAPE
                else -> ScreenOrientation.LANDSCAPE_REVERSE
            }
        }
    }
}
