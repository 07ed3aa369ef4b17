/*
 * Binds a poll feed card: it loads the poll image with Coil, shows the question and lists the
 * options through a PollAnswerAdapter. Answer taps and the submit tap go to the shared events
 * consumer, paired with this card's adapter position. Whether an answer is selected decides the
 * submit view's invisible state.
 */
package com.obletix.feature.feed.view.feed.poll

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.obletix.feature.feed.R
import com.obletix.feature.feed.view.feed.FeedCardEvent
import com.obletix.feature.feed.view.feed.poll.answer.PollAnswerAdapter
import com.obletix.feature.feed.view.feed.poll.answer.data.PollAnswer
import com.obletix.feed.FeedCard
import com.obletix.ui.bindView
import com.obletix.ui.inflate
import com.obletix.ui.invisible

import io.reactivex.functions.Consumer

import kotlin.Pair

class PollFeedCardViewHolder(
    private val events: Consumer<Pair<Int, FeedCardEvent>>,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.view_feed_card_poll)) {
    private val viewHolder: ImageView by bindView(R.id.view_poll_feed_card_holder)
    private val viewQuestion: TextView by bindView(R.id.view_poll_feed_card_question)
    private val viewContent: RecyclerView by bindView(R.id.view_poll_feed_card_content)
    private val viewSubmit: View by bindView(R.id.view_poll_feed_card_submit)

    /**
     * Reads adapterPosition when each event is emitted, so a recycled holder reports the card it
     * currently shows.
     */
    private val adapter : PollAnswerAdapter = PollAnswerAdapter(
        events = Consumer { value ->
            this.events.accept(adapterPosition to value)
        },
        onSelectionChanged = { hasSelected -> viewSubmit.invisible(invisible = !hasSelected) }
    )

    init {
        viewSubmit.setOnClickListener {
            // Sends the id of the first selected answer, or the orEmpty fallback when none is
            // selected.
            this.events.accept(
                adapterPosition to FeedCardEvent.Poll.Submit(answer = adapter.selectedItem?.id.orEmpty())
            )
        }
        viewContent.layoutManager = LinearLayoutManager(parent.context)
        viewContent.adapter = adapter
    }

    fun render(value: FeedCard.PollCard) {
        Coil.imageLoader(viewHolder.context)
            .enqueue(
                ImageRequest.Builder(viewHolder.context)
                    .data(value.poll.image)
                    .target(viewHolder)
                    .build()
            )
        // Every option starts unselected on each render, so a recycled card drops any earlier
        // choice and the submitList override reports no selection.
        val answers = value.poll.question.response.options.map { option ->
            PollAnswer(
                id = option.id,
                label = option.label,
                isSelected = false
            )
        }
        adapter.submitList(answers)
        viewQuestion.text = value.poll.question.label
    }

}
