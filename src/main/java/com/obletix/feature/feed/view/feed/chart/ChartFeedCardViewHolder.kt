/*
 * View holder for chart feed cards. Clicks on the overlay, dismiss and share views, and every
 * render, go to the events consumer paired with the holder's adapter position. render loads the
 * chart image from its URL into the image view through Coil.
 */
package com.obletix.feature.feed.view.feed.chart

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feed.FeedCard
import com.obletix.ui.bindView
import com.obletix.ui.inflate

import io.reactivex.functions.Consumer

class ChartFeedCardViewHolder(
    private val events: Consumer<Pair<Int, FeedCardEvent>>,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_chart)) {

    private val viewImage: ImageView by bindView(R.id.view_chart_feed_card_image)
    private val viewDismiss: View by bindView(R.id.view_chart_feed_card_dismiss)
    private val viewShare: View by bindView(R.id.view_chart_feed_card_share)
    private val viewOverlay: View by bindView(R.id.view_chart_feed_card_overlay)

    /**
     * Listeners are set once, at construction. They read adapterPosition only when clicked, so
     * after recycling a click reports the holder's current position.
     */
    init {
        viewOverlay.setOnClickListener { events.accept((adapterPosition) to FeedCardEvent.Chart.Click) }
        viewDismiss.setOnClickListener { events.accept((adapterPosition) to FeedCardEvent.Chart.Dismiss) }
        viewShare.setOnClickListener { events.accept((adapterPosition) to FeedCardEvent.Chart.Share) }
    }

    /**
     * The Render event is emitted on every bind, before the image request. Coil enqueues the load
     * and delivers the result into viewImage.
     */
    fun render(value: FeedCard.ChartCard) {
        events.accept((adapterPosition) to FeedCardEvent.Chart.Render)
        val url = value.chart.url
        val context = viewImage.context

        Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).apply {
            data(url)
            target(viewImage)
        }.build())
    }
}
