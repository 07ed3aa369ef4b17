/*
 * Fetches the feed cards for a location with a GraphQL query and returns them as domain FeedCard
 * objects wrapped in an Either. The same converter instance is reused across calls.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.obletix.api.ApiError
import com.obletix.api.GetFeedQuery
import com.obletix.api.apollo.converter.FeedCardListConverter
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither
import com.obletix.api.feature.FeedApi
import com.obletix.converter.Converter
import com.obletix.feed.FeedCard
import com.obletix.location.Location

class ApolloFeedApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : FeedApi {

    private val converter: Converter<GetFeedQuery.Data, List<FeedCard>> = FeedCardListConverter()

    override suspend fun getCardList(location: Location): Either<ApiError, List<FeedCard>> {
        // The coordinates are destructured as latitude first, then longitude, and widened to
        // Double to match the query variables.
        val (lat, lng) = location.coordinates
        val request = GetFeedQuery(
            latitude = lat.toDouble(),
            longitude = lng.toDouble()
        )
        // NETWORK_ONLY skips Apollo's cache, so each call goes to the server even for a location
        // that was already asked for.
        return apollo.query(request)
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .toEither(parser)
            .map(converter::convert)
    }

    override suspend fun hideCard(cardId: String): Either<ApiError, Boolean> {
        TODO()
    }
}
