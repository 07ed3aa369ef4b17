/*
 * Turns feed cards into RecyclerView view types, then builds and binds the view holder for each
 * type. getType picks a layout resource id from the card's subtype, and for posts and surveys also
 * from the post kind or the submission status. That id comes back as viewType to
 * onCreateViewHolder, which builds the holder. onBindViewHolder then hands the card to that
 * holder's render. Most holders get the shared events consumer for position-tagged card events.
 */
package com.obletix.feature.feed.view.feed

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.chart.ChartFeedCardViewHolder
import com.obletix.feature.feed.view.feed.poll.PollFeedCardViewHolder
import com.obletix.feature.feed.view.feed.post.ImagePostFeedCardViewHolder
import com.obletix.feature.feed.view.feed.survey.SubmissionCompleteFeedCardViewHolder
import com.obletix.feature.feed.view.feed.survey.SubmissionProgressFeedCardViewHolder
import com.obletix.feature.feed.view.feed.survey.SubmissionResubmitFeedCardViewHolder
import com.obletix.feature.feed.view.feed.survey.SurveyFeedCardViewHolder
import com.obletix.feed.FeedCard
import com.obletix.post.Post
import com.obletix.submission.SubmissionStatus

import io.reactivex.functions.Consumer

class FeedCardViewHolderFactory(
    private val events: Consumer<Pair<Int, FeedCardEvent>>
) : ViewHolderFactory<FeedCard> {

    /**
     * The returned layout resource id also serves as the view type. Image posts get their own
     * layout, while text and unknown posts share the unknown layout.
     */
    override fun getType(entry: FeedCard) : Int {
        return when (entry) {
            is FeedCard.ChartCard -> R.layout.view_feed_card_chart
            is FeedCard.PollCard -> R.layout.view_feed_card_poll
            is FeedCard.PostCard -> when (entry.post) {
                is Post.Image -> R.layout.view_feed_card_post_image
                is Post.TextPost -> R.layout.view_feed_card_unknown
                is Post.Unknown -> R.layout.view_feed_card_unknown
            }
            is FeedCard.SurveyCard -> when {
                // A survey without a submission shows the survey layout. Otherwise the submission
                // status picks the layout, and any status other than PROGRESS, RESUBMIT or
                // COMPLETED gets the unknown layout. Example: status RESUBMIT fails the first two
                // checks and yields view_feed_card_submission_resubmit.
                entry.submission == null -> R.layout.view_feed_card_survey
                entry.submission?.status in listOf(SubmissionStatus.PROGRESS) -> R.layout.view_feed_card_submission_progress
                entry.submission?.status in listOf(SubmissionStatus.RESUBMIT) -> R.layout.view_feed_card_submission_resubmit
                entry.submission?.status in listOf(SubmissionStatus.COMPLETED) -> R.layout.view_feed_card_submission_complete
                else -> R.layout.view_feed_card_unknown
            }
            else -> R.layout.view_feed_card_unknown
        }
    }

    /**
     * The branches match the ids returned by getType, so a new layout there needs a branch here.
     * Any other view type gets the unknown holder. The complete-submission holder is built from
     * the parent alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.view_feed_card_chart -> ChartFeedCardViewHolder(events, parent)
            R.layout.view_feed_card_poll -> PollFeedCardViewHolder(events, parent)
            R.layout.view_feed_card_post_image -> ImagePostFeedCardViewHolder(events, parent)
            R.layout.view_feed_card_survey -> SurveyFeedCardViewHolder(events, parent)
            R.layout.view_feed_card_submission_progress -> SubmissionProgressFeedCardViewHolder(events, parent)
            R.layout.view_feed_card_submission_resubmit -> SubmissionResubmitFeedCardViewHolder(events, parent)
            R.layout.view_feed_card_submission_complete -> SubmissionCompleteFeedCardViewHolder(parent)
            else -> UnknownFeedCardViewHolder(parent)
        }
    }

    /**
     * A holder renders only when data casts to the card type it expects; if the type does not
     * match, the holder is left unbound. The extra card argument goes only to the
     * complete-submission holder, cast to a survey card or null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: FeedCard, card: FeedCard?) {
        when (holder) {
            is ChartFeedCardViewHolder -> (data as? FeedCard.ChartCard)?.let { holder.render(it) }
            is PollFeedCardViewHolder -> (data as? FeedCard.PollCard)?.let { holder.render(it) }
            is ImagePostFeedCardViewHolder -> (data as? FeedCard.PostCard)?.let { holder.render(it) }
            is SurveyFeedCardViewHolder -> (data as? FeedCard.SurveyCard)?.let { holder.render(it) }
            is SubmissionProgressFeedCardViewHolder -> (data as? FeedCard.SurveyCard)?.let { holder.render(it) }
            is SubmissionResubmitFeedCardViewHolder -> (data as? FeedCard.SurveyCard)?.let { holder.render(it) }
            is SubmissionCompleteFeedCardViewHolder -> (data as? FeedCard.SurveyCard)?.let { holder.render(it, card as? FeedCard.SurveyCard) }
            is UnknownFeedCardViewHolder -> holder.render(data)
        }
    }
}
