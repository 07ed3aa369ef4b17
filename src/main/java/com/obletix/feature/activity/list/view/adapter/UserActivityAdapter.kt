/*
 * Shows a list of UserActivity items as RecyclerView rows and hands view-type choice, holder
 * creation and binding to a UserActivityViewHolderFactory. Clicks travel from the holders into a
 * PublishRelay that the factory shares, as adapter positions. getEvents turns those positions back
 * into items from the current list. getPosition finds the month header for a given time. Diff
 * tells the list differ that items match by id and that their contents match by full equality.
 */
package com.obletix.feature.activity.list.view.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.activity.UserActivity
import com.obletix.domain.TimestampEntity
import com.obletix.feature.adapter.ViewHolderFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import org.threeten.bp.OffsetDateTime

class UserActivityAdapter
    : ListAdapter<UserActivity, RecyclerView.ViewHolder>(Diff()) {

    // Passed to the factory as its Consumer<Int>, so holders push clicked positions into this
    // relay.
    private val events: PublishRelay<Int> = PublishRelay.create()
    private val factory: ViewHolderFactory<UserActivity> = UserActivityViewHolderFactory(events)

    // Each position is looked up when it is emitted, so it resolves against the list current at
    // that moment; NO_POSITION is dropped first so getItem never gets -1.
    fun getEvents(): Flow<UserActivity> = events.asFlow()
        .filter { it != RecyclerView.NO_POSITION }
        .map(::getItem)

    fun getUserActivity(position: Int): UserActivity = getItem(position)

    fun getPosition(created: OffsetDateTime): Int {
        if (itemCount < 1) return RecyclerView.NO_POSITION
        // Linear scan that returns the first match; for example, a month header at index 4 whose
        // created time equals the argument gives 4. OffsetDateTime equality also compares the
        // offset, so the same instant in another offset does not match.
        return (0 until itemCount).firstOrNull { isMonthHeaderAt(it, created) } ?: RecyclerView.NO_POSITION
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return factory.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The factory binds from the item alone, so null fills its optional third argument.
        factory.onBindViewHolder(holder, getItem(position), null)
    }

    override fun getItemViewType(position: Int): Int {
        return factory.getType(getItem(position))
    }

    private fun isMonthHeaderAt(position: Int, time: OffsetDateTime): Boolean {
        val activity: TimestampEntity = getItem(position)
        return activity is UserActivity.UserActivityMonth && activity.created == time
    }

    private class Diff : DiffUtil.ItemCallback<UserActivity>() {
        override fun areItemsTheSame(
            oldItem: UserActivity,
            newItem: UserActivity
        ): Boolean {
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: UserActivity,
            newItem: UserActivity
        ): Boolean {
            return oldItem == newItem
        }
    }
}
