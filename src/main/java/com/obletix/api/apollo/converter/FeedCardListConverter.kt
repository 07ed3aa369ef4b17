/*
 * Turns feed query data into a list of post cards, passing each post through PostFeedCardConverter
 * in server order. A null feed and a null post list both give an empty list.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.GetFeedQuery
import com.obletix.converter.Converter
import com.obletix.feed.FeedCard

internal class FeedCardListConverter : Converter<GetFeedQuery.Data, List<FeedCard>> {

    private val post: Converter<GetFeedQuery.Post, FeedCard.PostCard> = PostFeedCardConverter()

    override fun convert(value: GetFeedQuery.Data): List<FeedCard> {
        return value.feed?.let(::getCards).orEmpty()
    }

    private fun getCards(feed: GetFeedQuery.Feed): List<FeedCard> {
        return feed.posts?.map(post::convert).orEmpty()
    }
}
