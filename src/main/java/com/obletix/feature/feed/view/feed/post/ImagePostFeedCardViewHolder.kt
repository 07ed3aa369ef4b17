/*
 * Binds an image post card: a horizontal ViewPager2 of images with a dots indicator, a message, a
 * share control and a like count. Each user action goes to the shared events consumer as a pair of
 * this holder's adapter position and a FeedCardEvent. The liked state is kept in the likes view's
 * tag. render sets it from the post, and a like click flips it locally before the event is sent.
 */
package com.obletix.feature.feed.view.feed.post

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feature.feed.view.feed.post.image.PostImageAdapter
import com.obletix.feed.FeedCard
import com.obletix.log.Logger
import com.obletix.post.Post
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

import io.reactivex.functions.Consumer

class ImagePostFeedCardViewHolder(
    private val events: Consumer<Pair<Int, FeedCardEvent>>,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_post_image)) {

    private val viewImages: ViewPager2 by bindView(R.id.view_image_post_feed_card_images)
    private val viewIndicator: BaseDotsIndicator by bindView(R.id.view_image_post_feed_card_indicator)
    private val viewMessage: TextView by bindView(R.id.view_image_post_feed_card_message)
    private val viewShare: View by bindView(R.id.view_image_post_feed_card_share)
    private val viewLikes: TextView by bindView(R.id.view_image_post_feed_card_likes)

    /**
     * The lambda gets the index of the clicked image inside the pager, which goes into
     * PostCardClick, while the pair's first value is this card's position.
     */
    private val adapter = PostImageAdapter {
        events.accept(adapterPosition to FeedCardEvent.PostCardClick(it))
    }

    init {
        viewShare.setOnClickListener {
            events.accept(adapterPosition to FeedCardEvent.PostCardShare)
        }
        viewLikes.setOnClickListener {
            // The tint is flipped here, before the event is sent, without waiting for new post
            // data.
            toggleLike()
            events.accept(adapterPosition to FeedCardEvent.PostCardLike)
        }

        viewImages.adapter = adapter
        viewImages.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewIndicator.setViewPager2(viewImages)
    }

    fun render(value: FeedCard.PostCard) {
        val post = value.post

        // Other post types are logged as errors, and the views keep whatever they were last bound
        // to.
        when (post) {
            is Post.Image -> onRender(post)
            else -> Logger.e(IllegalArgumentException("Unsupported post type $post"))
        }
    }

    private fun onRender(image: Post.Image) {
        // Share is hidden when the post has no url.
        viewShare.gone(image.url.isNullOrEmpty())
        viewMessage.gone(image.message.isNullOrBlank())

        viewMessage.text = image.message
        viewLikes.text = image.likes.toString()

        setLikeTint(image.isLiked)
        adapter.submitList(image.images)
    }

    /**
     * A missing or non-Boolean tag counts as not liked, so the first toggle gives liked.
     */
    private fun toggleLike() = setLikeTint((viewLikes.tag as? Boolean)?.not() ?: true)

    private fun setLikeTint(liked: Boolean) {
        // The drawable is redrawn only when the tag differs from the requested value, and a null
        // tag always redraws.
        if (((viewLikes.tag as? Boolean)?.equals(liked)) != true) {
            viewLikes.tag = liked

            viewLikes.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (liked) R.drawable.ic_like_active else R.drawable.ic_like_inactive,
                0
            )
        }
    }
}
