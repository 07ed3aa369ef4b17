/*
 * Starts the video capture loop by putting the screen orientation and instructions into the model,
 * marking setup as in progress and emitting the Init effect.
 */
package com.obletix.camera.video

import com.spotify.mobius.First
import com.spotify.mobius.First.first
import com.spotify.mobius.Init
import com.obletix.camera.video.domain.Effect
import com.obletix.camera.video.domain.Model
import com.obletix.ui.ScreenOrientation

internal class CameraVideoInit(
    private val orientation: ScreenOrientation,
    private val instructions: String
) : Init<Model, Effect> {

    /**
     * isInitComplete stays false until an InitComplete event arrives.
     */
    override fun init(model: Model): First<Model, Effect> = first(
        model.copy(
            isInitComplete = false,
            isInProgress = true,
            orientation = orientation,
            instructions = instructions
        ),
        setOf(Effect.Init)
    )
}
