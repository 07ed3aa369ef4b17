/*
 * Shows a list of strings, one ImageAnswerViewHolder per entry. set() diffs the new list against
 * the current one and sends fine-grained insert, remove and move events instead of a full refresh.
 */
package com.obletix.submission.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.viewholder.ImageAnswerViewHolder
import com.obletix.ui.inflate

class ImageAnswerListAdapter : RecyclerView.Adapter<ImageAnswerViewHolder>() {

    private val items: MutableList<String> = mutableListOf()

    /**
     * Its current value is given to each holder when the holder is created. Assign it before the
     * first layout, because holders that already exist keep the earlier lambda.
     */
    var onItemClick: () -> Unit = {}

    fun set(values: List<String>) {
        // The diff must run before items is cleared. DiffCallBack keeps a reference to this same
        // list, so clearing first would leave no old list to compare.
        val result = DiffUtil.calculateDiff(DiffCallBack(items, values))
        items.clear()
        items.addAll(values)
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ImageAnswerViewHolder, position: Int) =
            holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageAnswerViewHolder =
            ImageAnswerViewHolder(parent.inflate(R.layout.view_image_answer_entry), onItemClick)

    override fun getItemCount(): Int = items.size

    private class DiffCallBack(private val oldList: List<String>, private val newList: List<String>) : DiffUtil.Callback() {

        /**
         * Identity and content are both string equality. An edited string is therefore a removal
         * plus an insertion, never a change, and equal strings count as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

    }
}
