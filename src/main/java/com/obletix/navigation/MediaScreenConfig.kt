/*
 * Serializable media screen settings: an orientation, an instruction string and a private gallery
 * flag.
 */
package com.obletix.navigation

import com.obletix.media.MediaOrientation
import kotlinx.serialization.Serializable

@Serializable
data class MediaScreenConfig(
    val orientation: MediaOrientation,
    val instruction: String,
    private val isGalleryEnabled: Boolean
) {
    companion object {
        /**
         * Default config with ANY orientation, a blank instruction and the gallery disabled.
         */
        val EMPTY = MediaScreenConfig(
            orientation = MediaOrientation.ANY,
            instruction = "",
            isGalleryEnabled = false
        )
    }
}
