/*
 * Screen state that starts in progress with no post, so clicks wait for data.
 */
package com.obletix.feature.post.image.domain

import com.obletix.post.Post
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = true,
    val post: Post.Image? = null,
    val index: Int = 0
)
