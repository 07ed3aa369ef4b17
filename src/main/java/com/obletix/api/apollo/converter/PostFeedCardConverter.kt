package com.obletix.api.apollo.converter

import com.obletix.api.GetFeedQuery
import com.obletix.converter.Converter
import com.obletix.feed.FeedCard
import com.obletix.media.MediaImage
import com.obletix.media.PreviewMediaImage
import com.obletix.post.Post

class PostFeedCardConverter : Converter<GetFeedQuery.Post, FeedCard.PostCard> {

    /**
     * A post id "42" gives card id "post_42" and image id 42. An id "abc" still gives card id
     * "post_abc", but the image id is Long.MIN_VALUE, so several such posts share that content id.
     */
    override fun convert(value: GetFeedQuery.Post): FeedCard.PostCard {
        return FeedCard.PostCard(
            id = "post_${value.id}",
            created = value.createdAt,
            post = Post.Image(
                // non-numeric ids fall back to Long.MIN_VALUE
                id = value.id.toLongOrNull() ?: Long.MIN_VALUE,
                isPriority = value.isPriority,
                isLiked = value.isLiked,
                message = value.message,
                likes = value.likes,
                url = value.shareUrl,
                images = value.images.map { image ->
                    PreviewMediaImage(
                        thumbnail = MediaImage(
                            url = image.thumbnail.url,
                            width = image.thumbnail.width,
                            height = image.thumbnail.height
                        ),
                        full = MediaImage(
                            url = image.full.url,
                            width = image.full.width,
                            height = image.full.height
                        )
                    )
                }
            )
        )
    }
}
