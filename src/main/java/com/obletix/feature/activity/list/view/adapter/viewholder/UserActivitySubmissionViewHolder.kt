/*
 * Shows a UserActivity submission entry through a child UserActivitySubmissionView and forwards
 * the view's onCreate callback to the consumer as an adapter position.
 */
package com.obletix.feature.activity.list.view.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obletix.activity.UserActivity
import com.obletix.feature.activity.list.R
import com.obletix.feature.activity.list.view.UserActivitySubmissionView
import com.obletix.ui.bindView
import io.reactivex.functions.Consumer

internal class UserActivitySubmissionViewHolder(view: View, onClick: Consumer<Int>) : RecyclerView.ViewHolder(view) {
    private val delegate: UserActivitySubmissionView by bindView(R.id.view_user_activity_submission)

    init {
        delegate.onCreate { onClick.accept(adapterPosition) }
    }

    /**
     * Only UserActivitySubmission is accepted, and any other subtype throws
     * IllegalArgumentException, so the adapter must match the item type to this holder.
     */
    fun bind(value: UserActivity) = when (value) {
        is UserActivity.UserActivitySubmission -> delegate.bind(value)
        else -> throw IllegalArgumentException("Invalid value for bind $value")
    }
}
