/*
 * Shows one poll answer as a button labelled with its text, with a fixed highlight background when
 * selected and white otherwise.
 */
package com.obletix.feature.feed.view.feed.poll.answer

import android.graphics.Color
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.poll.answer.data.PollAnswer
import com.obletix.ui.bindView
import com.obletix.ui.inflate

class PollAnswerViewHolder(
    onClick: (Int) -> Unit,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_poll_answer)) {

    private val viewAction: MaterialButton by bindView(R.id.view_poll_answer_action)

    init {
        viewAction.setOnClickListener {
            // Passes the position at tap time, which the adapter resolves against its current
            // list.
            onClick(adapterPosition)
        }
    }

    fun render(value: PollAnswer) {
        viewAction.text = value.label
        viewAction.setBackgroundColor(if (value.isSelected) Color.parseColor("#fdb813") else Color.WHITE)
    }
}
