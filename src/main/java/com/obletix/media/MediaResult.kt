/*
 * Serializable sealed outcome that is either nothing, an image or video URI string, or a barcode,
 * so a when over all four subtypes needs no else branch.
 */
package com.obletix.media

import kotlinx.serialization.Serializable

@Serializable
sealed class MediaResult {

    @Serializable
    object Empty: MediaResult()

    @Serializable
    data class Image(val uri: String): MediaResult()

    @Serializable
    data class Video(val uri: String): MediaResult()

    @Serializable
    data class Barcode(val value: com.obletix.barcode.Barcode): MediaResult()

}
