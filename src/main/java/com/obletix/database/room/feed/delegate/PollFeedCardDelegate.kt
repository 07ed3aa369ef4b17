/*
 * Writes each poll card's poll to PollDatabase and the composed card row to FeedPollDataBinding.
 * Reads parse only the binding rows.
 */
package com.obletix.database.room.feed.delegate

import com.obletix.database.PollDatabase
import com.obletix.database.room.feed.FeedPollDataBinding
import com.obletix.database.room.feed.parser.PollFeedCardParser
import com.obletix.feed.FeedCard
import io.reactivex.Flowable

internal class PollFeedCardDelegate(
  private val binding: FeedPollDataBinding,
  private val poll: PollDatabase
) {

  private val parser = PollFeedCardParser()

  fun changes(): Flowable<List<FeedCard.PollCard>> = binding.changes()
    .distinctUntilChanged()
    .onBackpressureLatest()
    .map { it.map(parser::parse) }

  /**
   * Polls are stored first, so if that write throws, no card rows are upserted.
   */
  suspend fun replace(list: List<FeedCard.PollCard>) {
    val polls = list.map { it.poll }
    poll.replace(polls)

    val updates = list.map(parser::compose)
    return binding.upsert(updates)
  }

  /**
   * Only the card row is removed; its poll stays in PollDatabase.
   */
  suspend fun delete(id: String) {
    return binding.delete(id)
  }
}
