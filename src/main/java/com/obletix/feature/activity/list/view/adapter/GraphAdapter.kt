/*
 * Shows GraphMonth entries in a RecyclerView list. Creating, binding and typing holders is
 * delegated to GraphViewHolderFactory, which receives the events relay so holders can push adapter
 * positions into it. getEvents turns those positions into a Flow of the GraphMonth at that
 * position. Items are identified by their created timestamp for diffing and item ids.
 */
package com.obletix.feature.activity.list.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.activity.list.domain.data.GraphMonth
import com.obletix.feature.adapter.ViewHolderFactory
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import org.threeten.bp.OffsetDateTime

class GraphAdapter : ListAdapter<GraphMonth, RecyclerView.ViewHolder>(Diff()) {

    private val events: PublishRelay<Int> = PublishRelay.create()
    private val factory: ViewHolderFactory<GraphMonth> = GraphViewHolderFactory(events)

    /**
     * NO_POSITION values are dropped so that getItem is never called with them; each position is
     * resolved when it is emitted, against the list current at that moment.
     */
    fun getEvents() = events
        .asFlow()
        .filter { it == null || it != RecyclerView.NO_POSITION }
        .map { getItem(it) }

    fun getGraphMonth(position: Int) = getItem(position)

    /**
     * Scans from index 0 and returns the first item whose created year and monthValue match,
     * ignoring day, time and offset; an empty list or no match gives NO_POSITION.
     */
    fun getPosition(created: OffsetDateTime): Int {
        return if (itemCount < 1) RecyclerView.NO_POSITION
        else (0 until itemCount).firstOrNull { isSameMonth(getItem(it).created, created) } ?: RecyclerView.NO_POSITION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        factory.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        factory.onBindViewHolder(holder, getItem(position), null)

    override fun getItemViewType(position: Int): Int =
        factory.getType(getItem(position))

    /**
     * Ids come from created epoch seconds, so two items created in the same second would share an
     * id.
     */
    override fun getItemId(position: Int): Long =
        getItem(position).created.toEpochSecond()

    private fun isSameMonth(time: OffsetDateTime, other: OffsetDateTime): Boolean =
        (time.year == other.year) && (time.monthValue == other.monthValue)

    /**
     * Identity is the created timestamp, so an item whose other fields change is redrawn in place
     * instead of being removed and re-added.
     */
    private class Diff : DiffUtil.ItemCallback<GraphMonth>() {
        override fun areItemsTheSame(oldItem: GraphMonth, newItem: GraphMonth): Boolean =
            oldItem.created == newItem.created

        override fun areContentsTheSame(oldItem: GraphMonth, newItem: GraphMonth): Boolean =
            oldItem == newItem
    }
}
