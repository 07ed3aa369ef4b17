/*
 * Implements FeedDatabase by splitting cards by type over four delegates and merging them back.
 * Reads combine the latest list from each delegate, writes give each delegate only the cards of
 * its subtype, and deletes go to every delegate because an id alone does not say which type holds
 * it.
 */
package com.obletix.database.room.feed

import com.obletix.database.FeedDatabase
import com.obletix.database.room.feed.delegate.ChartFeedCardDelegate
import com.obletix.database.room.feed.delegate.PollFeedCardDelegate
import com.obletix.database.room.feed.delegate.PostFeedCardDelegate
import com.obletix.database.room.feed.delegate.SurveyFeedCardDelegate
import com.obletix.feed.FeedCard
import io.reactivex.Flowable
import io.reactivex.functions.Function4

internal class RoomFeedDatabase(
  private val chart: ChartFeedCardDelegate,
  private val poll: PollFeedCardDelegate,
  private val post: PostFeedCardDelegate,
  private val survey: SurveyFeedCardDelegate
) : FeedDatabase {

  private val combiner = FeedCombiner()

  /**
   * Nothing is emitted until all four delegates have emitted once; after that a change in any one
   * re-emits the whole merged list.
   */
  override fun changes(): Flowable<List<FeedCard>> = Flowable.combineLatest(
    chart.changes(),
    poll.changes(),
    post.changes(),
    survey.changes(),
    combiner
  )

  /**
   * The delegates run one after another, so if one throws, the later types are not written.
   */
  override suspend fun replace(list: List<FeedCard>) {
    chart.replace(list.filterIsInstance<FeedCard.ChartCard>())
    poll.replace(list.filterIsInstance<FeedCard.PollCard>())
    post.replace(list.filterIsInstance<FeedCard.PostCard>())
    survey.replace(list.filterIsInstance<FeedCard.SurveyCard>())
  }

  override suspend fun delete(id: String) {
    chart.delete(id)
    poll.delete(id)
    post.delete(id)
    survey.delete(id)
  }

  /**
   * Output keeps type order. For example, chart [a], poll [], post [b, c] and survey [d] give [a,
   * b, c, d].
   */
  private class FeedCombiner : Function4<List<FeedCard>, List<FeedCard>, List<FeedCard>, List<FeedCard>, List<FeedCard>> {
    override fun apply(
      chart: List<FeedCard>,
      poll: List<FeedCard>,
      post: List<FeedCard>,
      survey: List<FeedCard>
    ): List<FeedCard> = chart + poll + post + survey
  }
}
