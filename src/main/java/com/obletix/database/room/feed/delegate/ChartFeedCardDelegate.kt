/*
 * Converts chart cards to rows with ChartFeedCardParser when writing to FeedChartDataBinding, and
 * back when reading.
 */
package com.obletix.database.room.feed.delegate

import com.obletix.database.room.feed.FeedChartDataBinding
import com.obletix.database.room.feed.parser.ChartFeedCardParser
import com.obletix.feed.FeedCard
import io.reactivex.Flowable

internal class ChartFeedCardDelegate(
  private val binding: FeedChartDataBinding
) {

  private val parser = ChartFeedCardParser()

  /**
   * Repeated equal lists are dropped, and a slow consumer gets only the newest list.
   */
  fun changes(): Flowable<List<FeedCard.ChartCard>> = binding.changes()
    .distinctUntilChanged()
    .onBackpressureLatest()
    .map { it.map(parser::parse) }

  suspend fun replace(list: List<FeedCard.ChartCard>) {
    val updates = list.map(parser::compose)
    return binding.upsert(updates)
  }

  suspend fun delete(id: String) {
    return binding.delete(id)
  }
}
