/*
 * Holds SelectableOption entries for an image grid and binds each one to an ImageOptionViewHolder.
 * The selection and disabled-click callbacks are passed at bind time, so reassigning them takes
 * effect on the next bind. set() diffs against the current list before replacing it and then
 * dispatches the resulting updates.
 */
package com.obletix.submission.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.data.SelectableOption
import com.obletix.submission.view.adapter.viewholder.ImageOptionViewHolder
import com.obletix.ui.inflate

class ImageOptionListAdapter : RecyclerView.Adapter<ImageOptionViewHolder>() {

    private val items: MutableList<SelectableOption> = mutableListOf()

    var onOptionSelected: (option: SelectableOption) -> Unit = {}

    var onClickDisabled: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageOptionViewHolder(parent.inflate(R.layout.view_image_entry))

    override fun onBindViewHolder(holder: ImageOptionViewHolder, position: Int) = holder.bind(items[position], onOptionSelected, onClickDisabled)

    override fun getItemCount() = items.size

    /**
     * Ids follow the position, not the option id. An option that moves to another index gets a
     * different id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * This returns the live backing list, not a copy, so its contents change after each set().
     */
    fun getItems(): List<SelectableOption> = items

    fun set(values: List<SelectableOption>) {
        // The diff is computed before the shared items list is cleared, because DiffCallBack reads
        // the old entries from that same list.
        val result = DiffUtil.calculateDiff(DiffCallBack(items, values))
        items.clear()
        items.addAll(values)
        result.dispatchUpdatesTo(this)
    }

    private class DiffCallBack(private val oldList: List<SelectableOption>, private val newList: List<SelectableOption>) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by option.id and compared with full equality. A row with the same
            // id but different state, such as a changed selection, is reported as a change and
            // rebound in place.
            return oldList[oldItemPosition].option.id == newList[newItemPosition].option.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

    }
}
