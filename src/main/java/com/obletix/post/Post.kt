/*
 * Models a post as a sealed, serializable set of variants keyed by a Long id: image posts, text
 * posts and a singleton fallback. The isPriorityPost property reads the priority flag from
 * whichever variant it is called on, and reports false for the fallback.
 */
package com.obletix.post

import com.obletix.domain.PrimaryKeyEntity
import com.obletix.media.PreviewMediaImage
import kotlinx.serialization.Serializable

@Serializable
sealed class Post : PrimaryKeyEntity<Long> {

    /**
     * The when expression must cover every sealed subclass, so adding a variant fails to compile
     * until it gets a branch here.
     */
    val isPriorityPost: Boolean
        get() = when (this) {
            is Image -> isPriority
            is TextPost -> isPriority
            Unknown -> false
        }

    @Serializable
    data class Image(
        override val id: Long,
        val isPriority: Boolean = false,
        val isLiked: Boolean = false,
        val message: String? = null,
        val likes: Int = 0,
        val url: String? = null,
        val images: List<PreviewMediaImage>
    ) : Post()

    @Serializable
    data class TextPost(
        override val id: Long,
        val isPriority: Boolean = false,
        val name: String = "",
        val text: String = ""
    ) : Post()

    @Serializable
    object Unknown : Post() {
        /**
         * Every Unknown reference shares this single fixed key, because Unknown is an object.
         */
        override val id: Long = Long.MIN_VALUE
    }
}
