/*
 * Renders one referral row of the activity list: a title built from the referral reference, a
 * status label, a payout and an info marker. onCreate sets up the click callback once, while bind
 * may run many times and only toggles whether the overlay accepts taps. Status decides both the
 * label text and how prominent the payout looks, with PAID shown at full strength in the action
 * colour.
 */
package com.obletix.feature.activity.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.R
import com.obletix.log.Logger
import com.obletix.referral.ReferralReference
import com.obletix.referral.ReferralStatus
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.invisible
import com.obletix.ui.setPayout

internal class UserActivityReferralView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewTitle: TextView by bindView(R.id.view_user_activity_referral_title)

    private val viewInfo: View by bindView(R.id.view_user_activity_referral_info)

    private val viewStatus: TextView by bindView(R.id.view_user_activity_referral_status)

    private val viewPayout: TextView by bindView(R.id.view_user_activity_referral_payout)

    private val viewOverlay: View by bindView(R.id.view_user_activity_referral_overlay)

    /**
     * The listener is kept on the overlay across binds; bind only enables or disables it.
     */
    fun onCreate(onClick: () -> Unit) {
        viewOverlay.setOnClickListener { onClick() }
    }

    fun bind(value: UserActivity.UserActivityReferral) {
        viewTitle.text = context.getString(R.string.activity_details_screen_referral_entry_title, format(value.reference))

        viewInfo.also {
            // invisible, not gone, so the marker's space is kept and the layout does not shift
            // between rows.
            it.invisible(!value.isDetailsAvailable)
        }

        viewOverlay.also {
            // A disabled overlay no longer performs its click, so onCreate's callback only fires
            // for referrals with details.
            it.isEnabled = value.isDetailsAvailable
        }

        // STARTED and PENDING share the pending label; any other status is logged as an error and
        // leaves the label blank instead of failing the bind.
        when (value.status) {
            ReferralStatus.STARTED, ReferralStatus.PENDING -> viewStatus.setText(R.string.activity_details_screen_referral_status_pending)
            ReferralStatus.COMPLETED -> viewStatus.setText(R.string.activity_details_screen_referral_status_completed)
            ReferralStatus.PAID -> viewStatus.setText(R.string.activity_details_screen_referral_status_paid)
            else -> {
                Logger.e(IllegalArgumentException("Unhandled rendering of referral status $value"))
                viewStatus.text = ""
            }
        }

        viewPayout.also {
            // An empty payout hides the view completely; colour, text and alpha are still set so
            // the view is ready when reused.
            it.gone(value.payout.isEmpty)
            it.setTextColor(getPayoutColor(context, value.status))
            it.setPayout(value.payout)
            it.alpha = getAlpha(value.status)
        }
    }

    @ColorInt
    private fun getPayoutColor(context: Context, status: ReferralStatus): Int {
        return when (status) {
            ReferralStatus.PAID -> ContextCompat.getColor(context, R.color.colorAction)
            else -> ContextCompat.getColor(context, R.color.colorTextPrimary)
        }
    }

    private fun getAlpha(status: ReferralStatus): Float {
        // Unpaid statuses dim the payout to 30% opacity to mark it as not yet received.
        return when (status) {
            ReferralStatus.PAID -> 1F
            else -> 0.3F
        }
    }

    /**
     * Shows the reference prefix and only the last four characters of the phone, e.g. a phone
     * ending in 1234 gives "<prefix> ... 1234"; a shorter phone is shown whole.
     */
    private fun format(reference: ReferralReference): String = "%s ... %s".format(reference.prefix, reference.phone.takeLast(4))
}
