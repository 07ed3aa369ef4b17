/*
 * Side effects the update asks a handler to run: loading, sharing, liking and navigating back.
 */
package com.obletix.feature.post.image.domain

import com.obletix.post.Post

sealed class Effect {

    data class LoadData(val id: Long) : Effect()

    data class Share(val post: Post) : Effect()

    data class LikePost(val id: Long, val isLiked: Boolean) : Effect()

    object NavigateBack : Effect()
}
