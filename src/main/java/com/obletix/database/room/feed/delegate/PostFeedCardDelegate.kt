/*
 * Stores post cards as rows in FeedPostDataBinding and their posts in PostDatabase, then joins
 * both on read. changes parses the card rows, and PostCombiner gives each card the stored post
 * with the same id, so changes to a post in PostDatabase reach its card.
 */
package com.obletix.database.room.feed.delegate

import com.obletix.database.PostDatabase
import com.obletix.database.room.feed.FeedPostDataBinding
import com.obletix.database.room.feed.parser.PostFeedCardParser
import com.obletix.feed.FeedCard
import com.obletix.post.Post
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

internal class PostFeedCardDelegate(
  private val binding: FeedPostDataBinding,
  private val post: PostDatabase
) {

  private val combiner = PostCombiner()

  private val parser = PostFeedCardParser()

  fun changes(): Flowable<List<FeedCard.PostCard>> {
    val cards = binding.changes()
      .distinctUntilChanged()
      .onBackpressureLatest()
      .map { it.map(parser::parse) }

    // Waits for both streams to emit once; after that a change in either one runs the join again.
    return Flowable.combineLatest(cards, post.changes(), combiner)
  }

  /**
   * Posts are stored before card rows, so if the post write throws, no rows are upserted.
   */
  suspend fun replace(list: List<FeedCard.PostCard>) {
    val posts = list.map { it.post }
    post.replace(posts)

    val updates = list.map(parser::compose)
    return binding.upsert(updates)
  }

  /**
   * The card's post is left in PostDatabase.
   */
  suspend fun delete(id: String) {
    return binding.delete(id)
  }

  private class PostCombiner : BiFunction<List<FeedCard.PostCard>, List<Post>, List<FeedCard.PostCard>> {
    override fun apply(cards: List<FeedCard.PostCard>, posts: List<Post>): List<FeedCard.PostCard> {
      // With no stored posts, cards pass through unchanged.
      return if (posts.isEmpty()) {
        cards
      } else {
        // Swap in the stored post with the same id, keeping the card's own post when none matches
        cards.map { card ->
          val post = posts.firstOrNull { it.id == card.post.id } ?: card.post
          card.copy(post = post)
        }
      }
    }
  }
}
