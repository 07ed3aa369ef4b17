package com.obletix.api.delegate.feature

import arrow.core.Either
import arrow.core.flatMap
import com.obletix.api.ApiError
import com.obletix.api.feature.FeedApi
import com.obletix.feed.FeedCard
import com.obletix.location.Location

/**
 * Cards come from retrofit and posts from apollo, joined into one list; either failing fails the
 * whole list. Hiding a card goes to retrofit.
 */
class DelegateFeedApi(
    private val apollo: FeedApi,
    private val retrofit: FeedApi
) : FeedApi {

    override suspend fun getCardList(location: Location): Either<ApiError, List<FeedCard>> {
        val cards = retrofit.getCardList(location)
        val posts = apollo.getCardList(location)
        return cards.flatMap { list -> posts.map { list + it } }
    }

    override suspend fun hideCard(id: String): Either<ApiError, Boolean> = retrofit.hideCard(id)
}
