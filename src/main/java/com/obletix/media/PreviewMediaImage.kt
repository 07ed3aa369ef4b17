/*
 * Serializable pair holding a thumbnail MediaImage alongside the full MediaImage.
 */
package com.obletix.media

import kotlinx.serialization.Serializable

@Serializable
data class PreviewMediaImage(
    val thumbnail: MediaImage,
    val full: MediaImage
)
