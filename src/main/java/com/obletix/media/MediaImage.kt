/*
 * Serializable value that pairs an image URL with its width and height.
 */
package com.obletix.media

import kotlinx.serialization.Serializable

@Serializable
data class MediaImage(val url: String, val width: Int, val height: Int)
