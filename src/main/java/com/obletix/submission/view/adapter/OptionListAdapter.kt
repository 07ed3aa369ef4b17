/*
 * A ListAdapter that diffs SelectableOption lists off the main thread and has two row types.
 * getItemViewType returns a layout id chosen by isOther, and onCreateViewHolder turns that id back
 * into OptionOtherViewHolder or OptionViewHolder. The callbacks are read at bind time, so new
 * values reach rows when they are next bound.
 */
package com.obletix.submission.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.data.SelectableOption
import com.obletix.submission.view.adapter.viewholder.OptionOtherViewHolder
import com.obletix.submission.view.adapter.viewholder.OptionViewHolder
import com.obletix.ui.inflate

class OptionListAdapter: ListAdapter<SelectableOption, RecyclerView.ViewHolder>(Diff()) {

    var onOptionSelected: (option: SelectableOption) -> Unit = {}

    var onOtherSelected: (option: SelectableOption) -> Unit = {}

    var onClickDisabled: () -> Unit = {}

    /**
     * This is the list last committed through submitList, exposed read-only.
     */
    val items: List<SelectableOption>
        get() = currentList

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OptionViewHolder) {
            holder.bind(getItem(position), onOptionSelected, onClickDisabled)
        } else if(holder is OptionOtherViewHolder) {
            holder.bind(getItem(position), onOtherSelected)
        }
    }

    /**
     * Only the view_option_checkbox_other id creates the other holder. Every other view type falls
     * back to the plain checkbox row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.view_option_checkbox_other -> OptionOtherViewHolder(parent.inflate(R.layout.view_option_checkbox_other))
        else -> OptionViewHolder(parent.inflate(R.layout.view_option_checkbox))
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when(item.isOther) {
            true -> R.layout.view_option_checkbox_other
            false -> R.layout.view_option_checkbox
        }
    }

    private class Diff : DiffUtil.ItemCallback<SelectableOption>() {

        override fun areItemsTheSame(oldItem: SelectableOption, newItem: SelectableOption): Boolean {
            // Any two other entries count as the same row even when their ids differ. Replacing
            // the other entry therefore shows as a change, not a removal and insertion.
            return (oldItem.id == newItem.id) || (oldItem.isOther && newItem.isOther)
        }

        override fun areContentsTheSame(oldItem: SelectableOption, newItem: SelectableOption): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: SelectableOption, newItem: SelectableOption): Any? {
            // Returning the old item as a non-null payload lets the default item animator reuse
            // the existing holder instead of cross-fading. The two-argument onBindViewHolder does
            // not read the payload and binds the row in full.
            return oldItem
        }

    }
}
