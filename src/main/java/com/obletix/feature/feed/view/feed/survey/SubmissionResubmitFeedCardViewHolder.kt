/*
 * Binds a feed card for a survey submission that has to be submitted again. It shows the payout,
 * name, summary, header image and the submission's message, along with a lock view driven by the
 * survey's config. Clicks on the overlay send the holder's adapter position, paired with
 * SurveyCardClick, to the events consumer.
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
import com.obletix.ui.survey.SurveyLockedView

import io.reactivex.functions.Consumer

import kotlin.Pair

class SubmissionResubmitFeedCardViewHolder(
    private val events: Consumer<Pair<Int, FeedCardEvent>>,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_submission_resubmit)) {

    private val viewHeader: ImageView by bindView(R.id.view_submission_resubmit_feed_card_header)
    private val viewPayout: PayoutView by bindView(R.id.view_submission_resubmit_feed_card_payout)

    private val viewTitle: TextView by bindView(R.id.view_submission_resubmit_feed_card_title)
    private val viewMessage: TextView by bindView(R.id.view_submission_resubmit_feed_card_message)
    private val viewSummary: TextView by bindView(R.id.view_submission_resubmit_feed_card_summary)
    private val viewLocked: SurveyLockedView by bindView(R.id.view_submission_resubmit_feed_card_locked)
    private val viewOverlay: View by bindView(R.id.view_submission_resubmit_feed_card_overlay)

    init {
        viewOverlay.setOnClickListener {
            // The position is read at click time, so it follows moves of the item; it is
            // NO_POSITION (-1) when the holder is unbound.
            events.accept(Pair(adapterPosition, FeedCardEvent.SurveyCardClick))
        }
    }

    fun render(value: FeedCard.SurveyCard) = with(value) {
        // The lock view is rendered with the config even while hidden, so its content is already
        // current if a later bind shows it.
        viewLocked.gone(!survey.config.isLocked)
        viewLocked.render(survey.config)

        // Hidden for surveys without a payout and for prize payouts; bind still runs in both
        // cases.
        viewPayout.gone(!survey.payout.isPayout || survey.payoutType == PayoutType.PRIZE)
        viewPayout.bind(survey.payout, value.submission)

        viewTitle.text = survey.name
        viewSummary.text = survey.summary
        // A null submission sets null text, which clears any message left over from an earlier
        // bind of this reused holder.
        viewMessage.text = submission?.message

        val loader: ImageLoader = Coil.imageLoader(viewHeader.context)
        val request = ImageRequest.Builder(viewHeader.context)
            .data(survey.image)
            .target(viewHeader)
            .build()
        loader.enqueue(request)
    }

}
