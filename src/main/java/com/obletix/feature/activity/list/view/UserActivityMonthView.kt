/*
 * Renders a month header row in the activity list: the full localised month name and, when there
 * is one, the month's total payout. bind overwrites both views every time, so a recycled view
 * never keeps the text of the month it showed before.
 */
package com.obletix.feature.activity.list.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.R
import com.obletix.ui.bindView
import com.obletix.ui.getCurrentLocale
import com.obletix.ui.getFormattedText

import org.threeten.bp.format.TextStyle

internal class UserActivityMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewMonth: TextView by bindView(R.id.view_user_activity_month_month)

    private val viewPayout: TextView by bindView(R.id.view_user_activity_month_payout)

    fun bind(value: UserActivity.UserActivityMonth) {
        value.payout.also {
            // An empty payout clears the text rather than showing a formatted zero, so the total
            // simply disappears for that month.
            if (it.isEmpty) {
                viewPayout.text = null
            } else {
                // The formatted amount is inserted into the "total" string resource, letting
                // translations place it anywhere in the sentence.
                viewPayout.text = context.getString(R.string.activity_list_screen_total, context.getFormattedText(it))
            }
        }

        viewMonth.text = value.created.month.getDisplayName(TextStyle.FULL, context.getCurrentLocale())
    }
}
