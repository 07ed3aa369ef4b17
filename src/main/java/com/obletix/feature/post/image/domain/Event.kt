/*
 * Inputs to the update: clicks, page swipes, loaded post data and errors; Error keeps its
 * throwable private.
 */
package com.obletix.feature.post.image.domain

import com.obletix.post.Post

sealed class Event {

    data class Error(private val error: Throwable) : Event()

    data class DataChanged(
        val post: Post.Image
    ) : Event()

    data class PageChanged(
        val index: Int
    ) : Event()

    object ClickedClose : Event()

    object ClickedLike : Event()

    object ClickedShare : Event()
}
