/*
 * Maps each UserActivity subtype to a layout resource id, which serves as the RecyclerView view
 * type. The same id is then used both to inflate the row and to choose the holder class, so
 * getType and onCreateViewHolder must stay in step. Submission and referral holders get the click
 * consumer. Binding dispatches on the holder's class, and empty and unknown holders only log the
 * value.
 */
package com.obletix.feature.activity.list.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.view.adapter.viewholder.UserActivityEmptyViewHolder
import com.obletix.feature.activity.list.view.adapter.viewholder.UserActivityMonthViewHolder
import com.obletix.feature.activity.list.view.adapter.viewholder.UserActivityReferralViewHolder
import com.obletix.feature.activity.list.view.adapter.viewholder.UserActivitySubmissionViewHolder
import com.obletix.feature.activity.list.view.adapter.viewholder.UserActivityUnknownViewHolder
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.log.Logger
import com.obletix.ui.inflate
import io.reactivex.functions.Consumer

internal class UserActivityViewHolderFactory(
    private val onClick: Consumer<Int>
) : ViewHolderFactory<UserActivity> {

    /**
     * Layout ids are unique, so they work as view types; any subtype not listed falls to the
     * unknown layout.
     */
    override fun getType(entry: UserActivity): Int = when(entry) {
        is UserActivity.UserActivityMonth -> R.layout.view_user_activity_month
        is UserActivity.UserActivitySubmission -> R.layout.view_user_activity_submission
        is UserActivity.UserActivityReferral -> R.layout.view_user_activity_referral
        is UserActivity.UserActivityEmpty -> R.layout.view_user_activity_empty
        else -> R.layout.view_user_activity_unknown
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.view_user_activity_month -> UserActivityMonthViewHolder(parent.inflate(viewType))
            R.layout.view_user_activity_submission -> UserActivitySubmissionViewHolder(parent.inflate(viewType), onClick)
            R.layout.view_user_activity_referral -> UserActivityReferralViewHolder(parent.inflate(viewType), onClick)
            R.layout.view_user_activity_empty -> UserActivityEmptyViewHolder(parent.inflate(viewType))
            else -> UserActivityUnknownViewHolder(parent.inflate(viewType))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        data: UserActivity,
        activity: UserActivity?
    ) {
        // The branch is chosen by holder class, not by data type, and each holder gets the item as
        // passed; a holder class not listed here throws IllegalArgumentException.
        when(holder) {
            is UserActivityMonthViewHolder -> holder.bind(data)
            is UserActivitySubmissionViewHolder -> holder.bind(data)
            is UserActivityReferralViewHolder -> holder.bind(data)
            is UserActivityEmptyViewHolder -> Logger.d("Empty month binding value $data")
            is UserActivityUnknownViewHolder -> Logger.d("Unknown viewholder binding value $data")
            else -> throw IllegalArgumentException("Holder does not support data for binding $holder $data")
        }
    }
}
