/*
 * Shows one user activity, a referral or a submission, and turns taps into events. The screen loop
 * takes the merged Event stream from onCreate, then calls render with each Model. render picks a
 * bind overload by activity type, and that overload chooses title, title color and description
 * from the status.
 */
package com.obletix.activity.view

import android.content.Context
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.binaryfork.spanny.Spanny
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.activity.UserActivity
import com.obletix.activity.domain.Event
import com.obletix.activity.domain.Model
import com.obletix.feature.activity.R
import com.obletix.log.Logger
import com.obletix.mobius.ScreenView
import com.obletix.referral.ReferralStatus
import com.obletix.rxjava.SchedulerPool
import com.obletix.submission.SubmissionStatus
import com.obletix.ui.bindView

import io.reactivex.Observable

class ActivityScreenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ScreenView<Model, Event> {

    private val viewTitle: TextView by bindView(R.id.screen_activity_title)
    private val viewDescription: TextView by bindView(R.id.screen_activity_description)
    private val viewSupport: TextView by bindView(R.id.screen_activity_support)
    private val viewClose: TextView by bindView(R.id.screen_activity_close)

    /**
     * Merged first into the stream from onCreate, so any event accepted here reaches the same
     * subscriber as the click events.
     */
    private val events: PublishRelay<Event> = PublishRelay.create()

    override fun onCreate(schedulers: SchedulerPool): Observable<Event> {
        // Tapping the background closes the screen as well
        val close = clicks().map { Event.CloseClicked }
        val support = viewSupport.clicks().map { Event.SupportClicked }
        // The close button and the background both map to CloseClicked, so downstream code cannot
        // tell which one was tapped.
        val closeBtn = viewClose.clicks().map { Event.CloseClicked }

        // mergeWith forwards each source's items as they arrive; the click listeners are attached
        // only when the result is subscribed.
        return events
                .mergeWith(close)
                .mergeWith(support)
                .mergeWith(closeBtn)
    }

    override fun onDestroy() {
    }

    override fun render(model: Model) {
        // Any other activity type falls through the else branch, leaving title and description as
        // the last render set them.
        when (val activity = model.activity) {
            is UserActivity.UserActivityReferral -> bind(activity)
            is UserActivity.UserActivitySubmission -> bind(activity)
            else -> {}
        }

        // Set on every render whatever the activity type, underlined so it reads as a link;
        // tapping it emits SupportClicked.
        val support = context.getString(R.string.help_email)

        viewSupport.text = Spanny.spanText(support, UnderlineSpan())
    }

    private fun bind(activity: UserActivity.UserActivityReferral) {

        // Colored before the status check, so every referral, even one with UNKNOWN status, gets
        // the pending color.
        viewTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextStoryPending))

        when (activity.status) {
            ReferralStatus.PENDING, ReferralStatus.STARTED -> {
                viewTitle.setText(R.string.activity_details_screen_referral_status_pending)
                viewDescription.setText(R.string.activity_details_screen_referral_status_pending_description)
            }
            ReferralStatus.COMPLETED, ReferralStatus.PAID -> {
                viewTitle.setText(R.string.activity_details_screen_referral_status_completed)
                viewDescription.setText(R.string.activity_details_screen_referral_status_completed_description)
            }

            // UNKNOWN only logs the error; the texts keep whatever an earlier render put there.
            ReferralStatus.UNKNOWN -> Logger.e(IllegalArgumentException("Unknown activity referral status $activity"))
        }
    }

    /**
     * Branches are tried in order and at most one runs; a status matching none changes nothing, so
     * each branch sets its own title color.
     */
    private fun bind(activity: UserActivity.UserActivitySubmission) {
        if (activity.status == SubmissionStatus.COMPLETED) {
            viewTitle.setText(R.string.story_info_story_unpaid_yet_title)
            viewTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextStoryPending))
            viewDescription.setText(R.string.story_info_story_unpaid_yet_description)
        } else if (activity.status == SubmissionStatus.FINAL && !activity.payout.isPayout) {
            viewTitle.setText(R.string.story_info_unpaid_story_completed_title)
            viewTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextStoryPending))
            viewDescription.setText(R.string.story_info_unpaid_story_completed_description)
        } else if (activity.status == SubmissionStatus.UNPAID) {
            viewTitle.setText(R.string.story_info_pending_title)
            viewTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextStoryPending))
            viewDescription.setText(R.string.story_info_pending_description)
        } else if (activity.status == SubmissionStatus.NOT_APPROVED) {
            viewTitle.setText(R.string.story_info_rejected_title)
            viewTitle.setTextColor(ContextCompat.getColor(context, R.color.colorTextStoryRejected))
            // Plain newlines would collapse into spaces once parsed as HTML, so each becomes <br
            // />: "a\nb" turns into "a<br />b" and shows on two lines.
            val descriptionRejected = resources
                    .getString(R.string.story_info_rejected_description)
                    .replace("\n", "<br />")
            viewDescription.text = HtmlCompat.fromHtml(
                    descriptionRejected,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
    }
}
