/*
 * Shows a UserActivity referral entry through a child UserActivityReferralView and passes the
 * view's onCreate callback to the consumer as the holder's adapter position.
 */
package com.obletix.feature.activity.list.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.view.UserActivityReferralView
import com.obletix.ui.bindView
import io.reactivex.functions.Consumer

internal class UserActivityReferralViewHolder(view: View, onClick: Consumer<Int>) : RecyclerView.ViewHolder(view) {
    private val delegate: UserActivityReferralView by bindView(R.id.view_user_activity_referral)

    init {
        // The callback is registered once at construction, and the position is read when the
        // lambda runs, so it reflects the row's current place.
        delegate.onCreate { onClick.accept(adapterPosition) }
    }

    fun bind(value: UserActivity) = when (value) {
        is UserActivity.UserActivityReferral -> delegate.bind(value)
        else -> throw IllegalArgumentException("Invalid value for bind $value")
    }
}
