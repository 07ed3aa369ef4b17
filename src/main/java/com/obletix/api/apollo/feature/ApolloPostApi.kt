/*
 * Sends a like or unlike for a post as a GraphQL mutation and reports whether the server accepted
 * it.
 */
package com.obletix.api.apollo.feature

import arrow.core.Either
import arrow.core.flatMap
import com.apollographql.apollo.ApolloClient
import com.obletix.api.ApiError
import com.obletix.api.SetPostLikeMutation
import com.obletix.api.apollo.data.ApiResultParser
import com.obletix.api.apollo.toEither
import com.obletix.api.feature.PostApi
import com.obletix.api.type.ToggleLikeInput

class ApolloPostApi(
    private val apollo: ApolloClient,
    private val parser: ApiResultParser
) : PostApi {

    override suspend fun setLike(postId: Long, like: Boolean): Either<ApiError, Boolean> {
        val input = ToggleLikeInput(postId.toInt(), like)
        val mutation = SetPostLikeMutation(input)
        val call = apollo.mutate(mutation)
        // The result is Right(true) only when toggleLikePosts carries code 200. Any other code
        // gives Right(false), and missing data or a missing toggleLikePosts field gives
        // ParseError.
        return call.toEither(parser).flatMap { data ->
            data?.toggleLikePosts?.let { Either.Right(it.code == 200) } ?: Either.Left(ApiError.ParseError("No data"))
        }
    }
}
