/*
 * Binds a feed card for a survey whose submission is still in progress. It shows the payout, name,
 * summary and header image taken from the card's survey. A click on the overlay view sends the
 * holder's adapter position, paired with SurveyCardClick, to the events consumer.
 */
package com.obletix.feature.feed.view.feed.survey

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feed.FeedCard
import com.obletix.payment.PayoutType
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate
import com.obletix.ui.survey.PayoutView

import io.reactivex.functions.Consumer

import kotlin.Pair

class SubmissionProgressFeedCardViewHolder(
    private val events: Consumer<Pair<Int, FeedCardEvent>>,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_submission_progress)) {

    private val viewHeader: ImageView by bindView(R.id.view_submission_progress_feed_card_header)
    private val viewPayout: PayoutView by bindView(R.id.view_submission_progress_feed_card_payout)

    private val viewTitle: TextView by bindView(R.id.view_submission_progress_feed_card_title)
    private val viewSummary: TextView by bindView(R.id.view_submission_progress_feed_card_summary)

    private val viewOverlay: View by bindView(R.id.view_submission_progress_feed_card_overlay)

    init {
        viewOverlay.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so the event
            // carries the holder's current position; RecyclerView reports NO_POSITION (-1) if the
            // holder is no longer bound to an item.
            events.accept(Pair(adapterPosition, FeedCardEvent.SurveyCardClick))
        }
    }

    fun render(value: FeedCard.SurveyCard) = with(value) {
        // The condition handed to gone is true when the survey has no payout or pays out a prize,
        // which are the cases where the payout view is hidden.
        viewPayout.gone(!survey.payout.isPayout || survey.payoutType == PayoutType.PRIZE)
        viewPayout.bind(survey.payout, value.submission)

        viewTitle.text = survey.name
        viewSummary.text = survey.summary

        val loader: ImageLoader = Coil.imageLoader(viewHeader.context)
        val request = ImageRequest.Builder(viewHeader.context)
            .data(survey.image)
            .target(viewHeader)
            .build()
        // Coil loads the image asynchronously and sets it on viewHeader when it is ready; render
        // returns before that happens.
        loader.enqueue(request)
    }

}
