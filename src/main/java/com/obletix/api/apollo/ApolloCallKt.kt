package com.obletix.api.apollo

import arrow.core.Either
import arrow.core.left
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.coroutines.toDeferred
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloParseException
import com.obletix.api.ApiError
import com.obletix.api.apollo.data.ApiResultParser
import java.util.concurrent.CancellationException

/**
 * Only parse failures become ParseError; cancellation is rethrown; every other failure, including
 * non-Apollo throwables, becomes NetworkError. The two subclass catches must stay above ApolloException, or they would
 * never match.
 */
suspend fun <T> ApolloCall<T>.toEither(parser: ApiResultParser): Either<ApiError, T> {
    return try {
        val result = this.toDeferred().await()
        parser.toEither(result)
    } catch (ex: ApolloHttpException) {
        ApiError.NetworkError(ex.message).left()
    } catch (ex: ApolloParseException) {
        ApiError.ParseError(ex.message).left()
    } catch (ex: ApolloException) {
        ApiError.NetworkError(ex.message).left()
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        ApiError.NetworkError(ex.message).left()
    }
}
