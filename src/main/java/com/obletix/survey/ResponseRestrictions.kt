/*
 * Bundles the answer limits for each response kind into one serializable value, and every field
 * has a default so that decoding fills in any absent field.
 */
package com.obletix.survey

import com.obletix.media.MediaOrientation
import kotlinx.serialization.Serializable

@Serializable
data class ResponseRestrictions(
    val numeric: Numeric = Numeric(),
    val text: Text = Text(),
    val media: Media = Media(),
    val multiple: Multiple = Multiple()
) {

    @Serializable
    data class Numeric(
        val min: Float? = 0f,
        val max: Float? = 0f,
        val decimals: Int = 0
    )

    @Serializable
    data class Text(
        val min: Int = 0,
        val max: Int = 0
    )

    @Serializable
    data class Media(
        val orientation: MediaOrientation = MediaOrientation.ANY,
        val isGalleryEnabled: Boolean = false
    )

    @Serializable
    data class Multiple(
        val min: Int = 0,
        val max: Int = 0,
        val exclusiveAnswers: List<String> = emptyList()
    )

    companion object {
        /**
         * Holds only defaults, so data-class equality makes it equal to any ResponseRestrictions()
         * built without arguments.
         */
        val EMPTY = ResponseRestrictions()
    }
}
