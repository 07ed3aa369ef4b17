/*
 * Shows a UserActivity month entry through a child UserActivityMonthView and accepts only the
 * UserActivityMonth case.
 */
package com.obletix.feature.activity.list.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.view.UserActivityMonthView
import com.obletix.ui.bindView

internal class UserActivityMonthViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val delegate: UserActivityMonthView by bindView(R.id.view_user_activity_month)

    /**
     * Any other UserActivity subtype throws IllegalArgumentException, so the adapter must send
     * only month items to this holder.
     */
    fun bind(value: UserActivity) = when(value) {
        is UserActivity.UserActivityMonth -> delegate.bind(value)
        else -> throw IllegalArgumentException("Invalid value for bind $value")
    }
}
