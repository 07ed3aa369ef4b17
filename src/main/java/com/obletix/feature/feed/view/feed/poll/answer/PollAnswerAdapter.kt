/*
 * Holds a poll's answers as a single-choice list and hands holder creation and binding to
 * PollAnswerViewHolderFactory. A tap arrives as a position and is looked up in currentList. It
 * then emits a ToggleOption event and resubmits a rebuilt list, and Diff rebinds only the answers
 * whose selection changed. Every submitList call also tells onSelectionChanged whether the list it
 * was given has a selected answer.
 */
package com.obletix.feature.feed.view.feed.poll.answer

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feature.feed.view.feed.poll.answer.data.PollAnswer

import io.reactivex.functions.Consumer

class PollAnswerAdapter(
    private val events: Consumer<FeedCardEvent>,
    private val onSelectionChanged: (Boolean) -> Unit
) : ListAdapter<PollAnswer, RecyclerView.ViewHolder>(Diff()) {

    private val factory: ViewHolderFactory<PollAnswer> = PollAnswerViewHolderFactory { position ->
        val item = currentList.getOrNull(position) ?: return@PollAnswerViewHolderFactory
        toggle(item)
    }

    /**
     * Returns the first selected answer, and toggle keeps at most one selected.
     */
    val selectedItem: PollAnswer? get() {
        currentList.forEach { item ->
            if (item.isSelected) return item
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return factory.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        factory.onBindViewHolder(holder, item, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // The payload is the old item from getChangePayload; an empty payload list gives null, as
        // in a full bind.
        val answer = payloads.getOrNull(0)
        factory.onBindViewHolder(holder, item, answer as? PollAnswer)
    }

    override fun submitList(list: List<PollAnswer>?) {
        super.submitList(list)
        // Uses the list passed in rather than currentList, since ListAdapter may apply the new
        // list only after diffing; a null list counts as no selection.
        onSelectionChanged(list?.any { it.isSelected } == true)
    }

    private fun toggle(answer: PollAnswer) {
        // Carries the new state: tapping B while A is selected sets B true and A false, and
        // tapping B again leaves nothing selected.
        events.accept(FeedCardEvent.Poll.ToggleOption(answer = answer.label, isSelected = !answer.isSelected))
        // Single choice: the tapped answer flips, every other answer is cleared
        val items = currentList.map { item ->
            item.copy(isSelected = answer.id == item.id && !item.isSelected)
        }
        submitList(items)
    }

    private class Diff : DiffUtil.ItemCallback<PollAnswer>() {
        override fun areItemsTheSame(oldItem: PollAnswer, newItem: PollAnswer): Boolean {
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: PollAnswer, newItem: PollAnswer): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: PollAnswer, newItem: PollAnswer): Any? {
            return oldItem
        }
    }
}
