/*
 * Fallback holder for feed cards that have no dedicated layout: it shows the card's toString text
 * and logs an error.
 */
package com.obletix.feature.feed.view.feed

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.feed.R
import com.obletix.feed.FeedCard
import com.obletix.log.Logger
import com.obletix.ui.bindView
import com.obletix.ui.inflate

class UnknownFeedCardViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_unknown)) {

    private val viewValue: TextView by bindView(R.id.view_unknown_feed_card_value)

    /**
     * The exception is logged on every bind, so each render of an unmatched card is reported.
     */
    fun render(value: FeedCard) {
        viewValue.text = value.toString()
        Logger.e(IllegalStateException("Rendering unknown feed card $value"))
    }
}
