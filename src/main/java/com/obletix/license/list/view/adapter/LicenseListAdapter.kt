/*
 * A RecyclerView adapter over LicenseDetails that hands view typing, creation and binding to a
 * replaceable factory, and diffs updates by id and then by full equality.
 */
package com.obletix.license.list.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.adapter.EmptyViewHolderFactory
import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.legal.LicenseDetails

internal class LicenseListAdapter: ListAdapter<LicenseDetails, RecyclerView.ViewHolder>(Diff()) {
    /**
     * Every callback reads this property at call time, so assigning a new factory changes only
     * rows created or bound after that.
     */
    var factory: ViewHolderFactory<LicenseDetails> = EmptyViewHolderFactory()

    /**
     * The position indexes the most recently submitted list.
     */
    fun getLicenseDetails(position: Int): LicenseDetails = getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return factory.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        factory.onBindViewHolder(holder, getItem(position), null)
    }

    override fun getItemViewType(position: Int): Int = factory.getType(getItem(position))

    private class Diff: DiffUtil.ItemCallback<LicenseDetails>() {
        // Items with the same id are treated as the same row, and the content check below then
        // decides whether it is rebound.
        override fun areItemsTheSame(oldItem: LicenseDetails, newItem: LicenseDetails): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: LicenseDetails, newItem: LicenseDetails): Boolean = oldItem == newItem
    }
}
