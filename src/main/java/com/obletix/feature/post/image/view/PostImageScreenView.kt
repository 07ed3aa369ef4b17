/*
 * Shows an image post as a horizontally paged gallery with a dots indicator, a like count and a
 * share button, and turns taps and page swipes into Events. onFinishInflate wires the pager to the
 * adapter and the indicator. onCreate registers the page callback and returns the merged event
 * stream, and onDestroy unregisters that same callback, so the two calls must be paired. render
 * pushes each Model's post and page index into the views. The likes view's tag holds the like
 * state on screen; both render and the click handler use it, so a tap flips the icon before any
 * new Model arrives.
 */
package com.obletix.feature.post.image.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.post.image.R
import com.obletix.feature.post.image.domain.Event
import com.obletix.feature.post.image.domain.Model
import com.obletix.feature.post.image.view.image.MediaImageAdapter
import com.obletix.mobius.ScreenView
import com.obletix.post.Post
import com.obletix.rxjava.SchedulerPool
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import io.reactivex.Observable

class PostImageScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewImages: ViewPager2 by bindView(R.id.screen_post_image_images)
    private val viewIndicator: BaseDotsIndicator by bindView(R.id.screen_post_image_indicator)
    private val viewShare: View by bindView(R.id.screen_post_image_share)
    private val viewLikes: TextView by bindView(R.id.screen_post_image_likes)

    private val adapter: MediaImageAdapter = MediaImageAdapter()
    private val events: PublishRelay<Event> = PublishRelay.create()
    /**
     * One instance is kept so that onDestroy can unregister exactly the callback that onCreate
     * registered.
     */
    private val changes: OnPagedChanged = OnPagedChanged()

    /**
     * Lazy, so the drawable is only decoded the first time setLikeTint needs it.
     */
    private val likeActive: Drawable by lazy {
        DrawableDecoderCompat.getDrawable(context, R.drawable.ic_like_active, null)
    }

    /**
     * Only the inactive icon gets a white tint; the active icon keeps its own colours.
     */
    private val likeInactive: Drawable by lazy {
        DrawableDecoderCompat.getDrawable(context, R.drawable.ic_like_inactive, null).apply {
            DrawableCompat.setTint(this, Color.WHITE)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewImages.adapter = adapter
        viewImages.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewIndicator.setViewPager2(viewImages)
    }

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        viewImages.registerOnPageChangeCallback(changes)
        // doOnNext flips the icon before ClickedLike reaches the subscriber, and only while the
        // returned stream is subscribed.
        val clickLike = viewLikes.clicks()
            .map { Event.ClickedLike }
            .doOnNext { toggleLike() }
        val changePage: Observable<Event> = changes.pageChanges.map { Event.PageChanged(it) }
        val clickShare: Observable<Event> = viewShare.clicks().map { Event.ClickedShare }
        // The events relay is merged in alongside the view streams.
        return events.mergeWith(clickLike)
            .mergeWith(changePage)
            .mergeWith(clickShare)
    }

    override fun onDestroy() {
        viewImages.unregisterOnPageChangeCallback(changes)
    }

    override fun render(model: Model) {
        // A Model without a post renders nothing, so the views keep whatever they last showed.
        model.post?.let {
            render(it, model.index)
        }
    }

    private fun render(post: Post.Image, index: Int) {
        viewShare.gone(post.url.isNullOrEmpty())
        viewLikes.text = post.likes.toString()
        setLikeTint(post.isLiked)

        // The callback runs once the new list is in the adapter, so the indicator is attached
        // again over the new items and index selects a page in the new list, not the old one.
        adapter.submitList(post.images.map { it.full }) {
            viewIndicator.setViewPager2(viewImages)
            viewImages.currentItem = index
        }
    }

    private fun toggleLike() {
        // A missing tag counts as not liked: a null tag gives setLikeTint(true), and true gives
        // setLikeTint(false).
        setLikeTint(viewLikes.tag != true)
    }

    // The tag keeps the like state currently shown, so the drawable is only swapped on change.
    private fun setLikeTint(isLiked: Boolean) {
        val tag: Any? = viewLikes.tag
        // The tag starts as null, which never equals a Boolean, so the first call always sets a
        // drawable.
        if (tag != isLiked) {
            viewLikes.tag = isLiked
            viewLikes.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                if (isLiked) likeActive else likeInactive,
                null
            )
        }
    }

    /**
     * Forwards each selected page position into a relay that onCreate maps to PageChanged.
     */
    private class OnPagedChanged : ViewPager2.OnPageChangeCallback() {
        private val changes: PublishRelay<Int> = PublishRelay.create()

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            changes.accept(position)
        }

        /**
         * hide() exposes the relay only as an Observable. distinctUntilChanged drops a repeated
         * position within one subscription, e.g. 2, 2, 3 is emitted as 2, 3.
         */
        val pageChanges: Observable<Int>
            get() = changes.hide().distinctUntilChanged()
    }
}
