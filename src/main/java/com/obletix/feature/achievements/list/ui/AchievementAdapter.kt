/*
 * Shows achievements in a RecyclerView that diffs each submitted list against the previous one.
 * View types, holder creation and binding are all delegated to one AchievementViewHolderFactory.
 * Entries are matched by type. When a matched entry changed, the old achievement is sent as the
 * change payload, so the holder receives both the new entry and the one it replaced.
 */
package com.obletix.feature.achievements.list.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.achievement.Achievement
import com.obletix.feature.adapter.ViewHolderFactory

internal class AchievementAdapter : ListAdapter<Achievement, RecyclerView.ViewHolder>(Diff()) {

    private val factory: ViewHolderFactory<Achievement> = AchievementViewHolderFactory()

    override fun getItemViewType(position: Int): Int = factory.getType(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return factory.onCreateViewHolder(parent, type)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        factory.onBindViewHolder(holder, getItem(position), null)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind, so null is passed. Otherwise the first payload
        // is the old item returned by getChangePayload.
        val payload = payloads.getOrNull(0) as? Achievement
        factory.onBindViewHolder(holder, getItem(position), payload)
    }

    private class Diff : DiffUtil.ItemCallback<Achievement>() {

        override fun areItemsTheSame(oldItem: Achievement, newItem: Achievement): Boolean {
            // Identity is the type alone, so two entries sharing a type count as the same row.
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItem: Achievement, newItem: Achievement): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: Achievement, newItem: Achievement): Any? {
            // Only called when areContentsTheSame is false, so the payload is always a differing
            // previous value.
            return oldItem
        }
    }
}
