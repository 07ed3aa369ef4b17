/*
 * Fetches the user's consent list over GraphQL and maps it into domain UserConsent objects,
 * returning failures as ApiError values instead of throwing. The query result is unwrapped by
 * toEither with the shared parser, and a response that carries no data becomes a parse error.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import arrow.core.flatMap
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.obletix.api.ApiError
import com.obletix.api.GetUserConsentListQuery
import com.obletix.api.apollo.converter.UserConsentListConverter
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither
import com.obletix.api.feature.LegalApi
import com.obletix.converter.Converter
import com.obletix.legal.UserConsent
import io.reactivex.Single

class ApolloLegalApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : LegalApi {

    private val converter: Converter<GetUserConsentListQuery.Data, List<UserConsent>> = UserConsentListConverter()

    override suspend fun getUserConsentList(): Either<ApiError, List<UserConsent>> {
        val query = GetUserConsentListQuery()
        // NETWORK_ONLY bypasses the Apollo cache, so each call reads the consent list from the
        // server.
        val call = apollo.query(query)
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
        // flatMap passes a Left from toEither through unchanged and only inspects the nullable
        // data of a Right.
        return call.toEither(parser).flatMap { data ->
            data?.let { Either.Right(converter.convert(it)) } ?: Either.Left(ApiError.ParseError("No data"))
        }
    }

    override fun setUserConsentList(consents: List<UserConsent>): Single<Either<ApiError, List<UserConsent>>> {
        TODO()
    }
}
