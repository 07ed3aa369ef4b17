/*
 * Immutable holder of the url, instructions and orientation that the video edit screen's model
 * exposes.
 */
package com.obletix.feature.video.edit.model

import com.obletix.feature.video.edit.VideoEditScreen
import com.obletix.media.MediaOrientation

class VideoEditScreenModel(
    override val url: String,
    override val instructions: String,
    override val orientation: MediaOrientation
) : VideoEditScreen.Model
