/*
 * Creates PollAnswerViewHolder instances that all share one click callback, and every answer uses
 * the layout id as its one view type.
 */
package com.obletix.feature.feed.view.feed.poll.answer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.adapter.ViewHolderFactory
import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.poll.answer.data.PollAnswer

class PollAnswerViewHolderFactory(private val onClick: (Int) -> Unit) : ViewHolderFactory<PollAnswer> {

    override fun getType(entry: PollAnswer): Int {
        return R.layout.view_poll_answer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PollAnswerViewHolder(onClick, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: PollAnswer, answer: PollAnswer?) {
        // The payload answer is ignored, so partial and full binds both render the whole item.
        if (holder is PollAnswerViewHolder) holder.render(data)
    }
}
