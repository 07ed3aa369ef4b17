/*
 * Implements the user API over an Apollo GraphQL client. get runs the current-user query against
 * the network, and update sends a profile mutation; both turn the response into an Either through
 * the shared parser. Successful data from either path goes to one Viewer-to-UserProfile converter,
 * so update first copies the mutation's user into a query Viewer. A missing user in either
 * response becomes a 404 ValidationError.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import arrow.core.flatMap
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.obletix.api.ApiError
import com.obletix.api.GetCurrentUserQuery
import com.obletix.api.SetUserProfileMutation
import com.obletix.api.apollo.converter.UserProfileConverter
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither
import com.obletix.api.feature.UserApi
import com.obletix.api.type.ProfileInput
import com.obletix.converter.Converter
import com.obletix.user.UserProfile

internal class ApolloUserApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : UserApi {

    /**
     * Built once per instance and typed on the query's Viewer; update can reuse it because
     * toProfile maps the mutation result into that type.
     */
    private val converter: Converter<GetCurrentUserQuery.Viewer, UserProfile> = UserProfileConverter()

    override suspend fun get(): Either<ApiError, UserProfile> {
        val query: GetCurrentUserQuery = GetCurrentUserQuery()
        // NETWORK_ONLY skips Apollo's cache, so each call asks the server for the current user.
        val watcher = apollo.query(query)
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY)
        val response: Either<ApiError, GetCurrentUserQuery.Data> = watcher.toEither(parser)
        // A Left from the parser is returned unchanged, and a Right with a null viewer yields a
        // 404 ValidationError instead of a profile.
        val viewer = when (response) {
            is Either.Left -> return response
            is Either.Right -> response.b.viewer ?: return Either.left(ApiError.ValidationError(code = 404))
        }
        val profile = converter.convert(viewer)
        return Either.right(profile)
    }

    override suspend fun update(profile: UserProfile): Either<ApiError, UserProfile> {
        // Every UserProfile field is wrapped with Input.optional. Gender is sent as its value
        // property, and avatar, paypal and referrer fill avatarUrl, paypalEmail and referalCode.
        val input = ProfileInput(
            firstName = Input.optional(profile.firstName),
            lastName = Input.optional(profile.lastName),
            avatarUrl = Input.optional(profile.avatar),
            paypalEmail = Input.optional(profile.paypal),
            email = Input.optional(profile.email),
            gender = Input.optional(profile.gender?.value),
            dateOfBirth = Input.optional(profile.dateOfBirth),
            referalCode = Input.optional(profile.referrer)
        )
        val mutation = SetUserProfileMutation(input = input)
        val call = apollo.mutate(mutation)

        // flatMap only runs on a Right, so parser errors pass through untouched.
        return call.toEither(parser).flatMap {
            // A mutation that returns no user gives a 404 ValidationError.
            val user = it?.viewerProfile?.user ?: return@flatMap Either.left(ApiError.ValidationError(code = 404))
            Either.right(converter.convert(user.toProfile()))
        }
    }

    override suspend fun delete(): Either<ApiError, Unit> {
        TODO("Not supported in Apollo implementation")
    }

    /**
     * Not great but works because they're structurally the same
     */
    private fun SetUserProfileMutation.User.toProfile(): GetCurrentUserQuery.Viewer =
        GetCurrentUserQuery.Viewer(
            id = id,
            phoneNumber = phoneNumber,
            phoneNumberCountryCode = phoneNumberCountryCode,
            phoneNumberPrefix = phoneNumberPrefix,
            firstName = firstName,
            lastName = lastName,
            avatarUrl = avatarUrl,
            ownReferalCode = ownReferalCode,
            referralScheme = referralScheme?.toReferralScheme(),
            referalCode = referalCode,
            email = email,
            paypalEmail = paypalEmail,
            gender = gender,
            dateOfBirth = dateOfBirth
        )

    /**
     * Copies the three payout fields so that the mutation's referral scheme fits the Viewer built
     * by toProfile.
     */
    private fun SetUserProfileMutation.ReferralScheme.toReferralScheme() =
        GetCurrentUserQuery.ReferralScheme(
            payoutCurrency = payoutCurrency,
            payoutCurrencySymbol = payoutCurrencySymbol,
            payoutValue = payoutValue
        )
}
