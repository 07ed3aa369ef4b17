/*
 * Renders a feed card for a finished survey submission and animates its upload progress. The
 * public render binds the survey's payout, texts and header image. If there is a submission, it
 * then compares that submission's weighted progress with the progress of the earlier card's
 * submission. ProgressBarAnimation interpolates between the two values and passes each frame to
 * onSetProgress, which moves the bar and switches the status icon and label between uploading and
 * completed.
 */
package com.obletix.feature.feed.view.feed.survey

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.airbnb.lottie.LottieAnimationView
import com.obletix.feature.feed.R
import com.obletix.feed.FeedCard
import com.obletix.payment.PayoutType
import com.obletix.submission.Submission
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate
import com.obletix.ui.survey.PayoutView

class SubmissionCompleteFeedCardViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_submission_complete)) {

    private val viewHeader: ImageView by bindView(R.id.view_submission_complete_feed_card_header)
    private val viewPayout: PayoutView by bindView(R.id.view_submission_complete_feed_card_payout)

    private val viewTitle: TextView by bindView(R.id.view_submission_complete_feed_card_title)
    private val viewSummary: TextView by bindView(R.id.view_submission_complete_feed_card_summary)

    private val viewProgress: ProgressBar by bindView(R.id.view_submission_complete_feed_card_progress)
    private val viewProgressDone: View by bindView(R.id.view_submission_complete_feed_card_progress_done)

    private val viewStatusIcon: LottieAnimationView by bindView(R.id.view_submission_complete_feed_card_status_icon)
    private val viewStatusLabel: TextView by bindView(R.id.view_submission_complete_feed_card_status_label)

    /**
     * card only sets where the progress animation starts; when card or its submission is null, the
     * bar starts at the current value, so it does not visibly move.
     */
    fun render(value: FeedCard.SurveyCard, card: FeedCard.SurveyCard?) = with(value) {
        viewPayout.gone(!survey.payout.isPayout || survey.payoutType == PayoutType.PRIZE)
        viewPayout.bind(survey.payout, value.submission)

        viewTitle.text = survey.name
        viewSummary.text = survey.summary

        val loader: ImageLoader = Coil.imageLoader(viewHeader.context)
        val request = ImageRequest.Builder(viewHeader.context)
            .data(survey.image)
            .target(viewHeader)
            .build()
        loader.enqueue(request)

        // Without a submission the progress views are not touched, so this reused holder keeps
        // whatever an earlier bind set.
        submission?.let { render(it, card?.submission) }
    }

    private fun render(submission: Submission, cardSubmission: Submission?) {
        val progress = getProgress(submission)
        val cardProgress = cardSubmission?.let(this::getProgress)

        val from = cardProgress?.completed ?: progress.completed
        // Units are scaled by 100 so that the Int value passed on each animation frame moves in
        // finer steps; because total is at least 5, max is at least 500.
        viewProgress.max = progress.total * 100

        // Example: the old submission had 10 of 65 units synced and the new one has all 65; max
        // becomes 6500 and the bar animates from 1000 to 6500 over one second, turning to the
        // completed state on the last frame.
        ProgressBarAnimation(
            from = from * 100,
            to = progress.completed * 100,
            onChange = { onSetProgress(it) }
        ).apply { duration = 1000 }.let(viewProgress::startAnimation)
    }

    private fun onSetProgress(progress: Int) {
        // Only a value equal to max counts as done, so the completed label and icon appear only
        // when every weighted unit is synced.
        val isActive = progress < viewProgress.max
        viewProgressDone.gone(isActive)
        // The icon is rewound while uploading; at completion the isAnimating check keeps later
        // frames that also report max from restarting it.
        if (isActive) viewStatusIcon.progress = 0f
        else if (!viewStatusIcon.isAnimating) viewStatusIcon.playAnimation()
        viewStatusLabel.setText(if (isActive) {
            R.string.feed_screen_card_uploading_message
        } else {
            R.string.feed_screen_card_completed_message
        })

        viewProgress.progress = progress
    }

    // Weighted progress: the submission and each answer count 5, each media file counts 50
    private fun getProgress(submission: Submission): Progress {
        val submissionComplete = if (submission.isSynced) 5 else 0
        val answersComplete = submission.answers.sumBy { if (it.isSynced) 5 else 0 }

        val completed = submissionComplete + answersComplete + submission.media.sumBy { if (it.isSynced) 50 else 0 }
        // Example: a synced submission with 2 answers (one synced) and 1 unsynced media file gives
        // completed 5 + 5 + 0 = 10 and total 5 + 10 + 50 = 65.
        val total = 5 + (submission.answers.size * 5) + (submission.media.size * 50)

        return Progress(
            completed = completed,
            total = total
        )
    }

    private class ProgressBarAnimation(private val from: Int, private val to: Int, private val onChange: (Int) -> Unit): Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            super.applyTransformation(interpolatedTime, t)
            // interpolatedTime runs from 0 to 1, so the reported value moves from from to to, in
            // either direction; toInt truncates the values in between.
            onChange(from + ((to - from) * interpolatedTime).toInt())
        }
    }

    private data class Progress(val completed: Int, val total: Int)

}
