/*
 * Renders one activity submission row. bind maps the submission's status to a label, its details
 * flag to the info icon and to the overlay's enabled state, and its payout to the payout text,
 * colour and alpha. onCreate attaches the click callback to the overlay, so the callback should be
 * set before the row is expected to respond to taps.
 */
package com.obletix.feature.activity.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.R
import com.obletix.log.Logger
import com.obletix.submission.SubmissionStatus
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.invisible
import com.obletix.ui.setPayout

class UserActivitySubmissionView : ConstraintLayout {

    private val viewTitle by bindView<TextView>(R.id.view_user_activity_submission_title)
    private val viewStatus by bindView<TextView>(R.id.view_user_activity_submission_status)
    private val viewInfo by bindView<ImageView>(R.id.view_user_activity_submission_info)
    private val viewPayout by bindView<TextView>(R.id.view_user_activity_submission_payout)
    private val viewOverlay by bindView<View>(R.id.view_user_activity_submission_overlay)

    constructor(context: Context, attributes: AttributeSet? = null, style: Int = 0) : super(context, attributes, style)

    constructor(context: Context, attributes: AttributeSet?) : this(context, attributes, 0)

    /**
     * Clicks are taken from the overlay rather than the row itself; because bind disables the
     * overlay when details are unavailable, a disabled overlay does not deliver the click.
     */
    fun onCreate(onClick: () -> Unit) {
        viewOverlay.setOnClickListener { onClick() }
    }

    fun bind(value: UserActivity.UserActivitySubmission) {
        viewTitle.text = value.title

        // COMPLETED and RESIGN share the "submitted for review" text, and FINAL splits on
        // payout.isPayout into paid or completed. Any other status is logged as an error and the
        // label is set to empty, so text from a previous bind does not remain.
        value.status.also { status ->
            when (status) {
                SubmissionStatus.COMPLETED -> viewStatus.setText(R.string.activity_details_screen_activity_status_submitted_for_review)
                SubmissionStatus.RESIGN -> viewStatus.setText(R.string.activity_details_screen_activity_status_submitted_for_review)
                SubmissionStatus.NOT_APPROVED -> viewStatus.setText(R.string.activity_details_screen_activity_status_not_approved)
                SubmissionStatus.UNPAID -> viewStatus.setText(R.string.activity_details_screen_activity_status_approved_for_payment)
                SubmissionStatus.FINAL -> if (value.payout.isPayout) {
                    viewStatus.setText(R.string.activity_details_screen_activity_status_paid)
                } else {
                    viewStatus.setText(R.string.activity_details_screen_activity_status_completed)
                }
                else -> {
                    Logger.e(IllegalArgumentException("Unhandled rendering of submission status $value"))
                    viewStatus.setText("")
                }
            }
        }

        // The info icon and the overlay both follow isDetailsAvailable, so the icon marks exactly
        // the rows whose overlay is enabled.
        viewInfo.invisible(!value.isDetailsAvailable)

        viewOverlay.isEnabled = value.isDetailsAvailable

        viewPayout.gone(value.payout.isEmpty)
        // Only FINAL highlights the payout, using colorAction at full opacity; every other status
        // uses colorTextPrimary at 0.3 alpha.
        viewPayout.setTextColor(getPayoutColor(context, value.status))
        viewPayout.setPayout(value.payout)
        viewPayout.alpha = getAlpha(value.status)
    }

    private fun getPayoutColor(context: Context, status: SubmissionStatus): Int = when (status) {
        SubmissionStatus.FINAL -> ContextCompat.getColor(context, R.color.colorAction)
        else -> ContextCompat.getColor(context, R.color.colorTextPrimary)
    }

    private fun getAlpha(status: SubmissionStatus): Float = when (status) {
        SubmissionStatus.FINAL -> 1.0f
        else -> 0.3f
    }
}
