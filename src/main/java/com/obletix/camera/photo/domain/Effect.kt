/*
 * Closed set of actions the photo screen can ask for. The objects carry no data, while the data
 * classes carry the config, URI with orientation, or media result that each action needs.
 */
package com.obletix.camera.photo.domain

import com.obletix.media.MediaResult
import com.obletix.navigation.MediaScreenConfig
import com.obletix.ui.ScreenOrientation

internal sealed class Effect {
    /**
     * Being private, config cannot be read from outside, but it still counts in equals, hashCode
     * and toString.
     */
    data class Init(private val config: MediaScreenConfig) : Effect()

    object NavigateBack : Effect()

    object TakeImage : Effect()

    data class Process(
        val uri: String,
        val orientation: ScreenOrientation
    ) : Effect()

    data class DeliverResult(
        val result: MediaResult
    ) : Effect()

    data class SetOrientation(
        val orientation: ScreenOrientation
    ) : Effect()

    object UseExternalCamera: Effect()
}
