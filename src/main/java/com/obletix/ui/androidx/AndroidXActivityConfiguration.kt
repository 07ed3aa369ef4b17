/*
 * Turns device rotation degrees into ScreenOrientation values and publishes them as a stream.
 * Values pushed through onOrientationChanged go into a BehaviorRelay. onNewOrientation starts that
 * stream with the activity's current configuration orientation, waits until 300 ms pass without a
 * new value, and then drops repeats.
 */
package com.obletix.ui.androidx

import android.app.Activity
import android.content.res.Configuration
import com.jakewharton.rxrelay2.BehaviorRelay
import com.obletix.ui.ActivityConfiguration
import com.obletix.ui.ScreenOrientation
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class AndroidXActivityConfiguration(private val activity: Activity): ActivityConfiguration {

    private val orientations = BehaviorRelay.create<ScreenOrientation>()

    override fun onOrientationChanged(degrees: Int) {
        val orientation = degrees.toScreenOrientation()
        orientations.accept(orientation)
    }

    override fun onNewOrientation(): Observable<ScreenOrientation> = with(activity) {
        orientations
                .startWith(resources.configuration.orientation.toPairOfOrientation())
                .debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
    }

    /**
     * Maps degrees to orientation bands: 100 gives LANDSCAPE_REVERSE and 250 gives LANDSCAPE, any
     * negative value gives ANY, and 315 or more wraps back to PORTRAIT.
     */
    private fun Int.toScreenOrientation(): ScreenOrientation = when {
        this < 0 -> ScreenOrientation.ANY
        this < 45 -> ScreenOrientation.PORTRAIT
        this < 135 -> ScreenOrientation.LANDSCAPE_REVERSE
        this < 225 -> ScreenOrientation.PORTRAIT_REVERSE
        this < 315 -> ScreenOrientation.LANDSCAPE
        else -> ScreenOrientation.PORTRAIT
    }

    /**
     * The configuration only tells landscape apart from everything else, so the starting value is
     * never a reverse orientation.
     */
    private fun Int.toPairOfOrientation(): ScreenOrientation = when (this) {
        Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.LANDSCAPE
        else -> ScreenOrientation.PORTRAIT
    }
}
