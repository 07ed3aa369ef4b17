/*
 * Fetches the current user's activity with a GraphQL query and returns either an ApiError or a
 * converted GetUserActivityResult.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.obletix.api.ApiError
import com.obletix.api.GetUserActivityQuery
import com.obletix.api.apollo.toEither
import com.obletix.api.apollo.converter.GetUserActivityResultConverter
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.feature.ActivityApi
import com.obletix.api.feature.response.GetUserActivityResult
import com.obletix.converter.Converter

class ApolloActivityApi(private val apollo: ApolloClient, private val parser: ApiResultParser) : ActivityApi {

    private val converter: Converter<GetUserActivityQuery.Data, GetUserActivityResult> = GetUserActivityResultConverter()

    override suspend fun getUserActivity(): Either<ApiError, GetUserActivityResult> {
        return apollo
            .query(GetUserActivityQuery())
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
            .toEither(parser)
            .map(converter::convert)
    }
}
