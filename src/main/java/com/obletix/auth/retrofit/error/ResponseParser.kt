package com.obletix.auth.retrofit.error

import arrow.core.Either
import com.obletix.error.ErrorResult
import retrofit2.Response

/**
 * Runs a suspending call that yields Response<T> and completes with T or an ErrorResult.
 */
interface ResponseParser {

    suspend fun <T> toEither(call: suspend () -> Response<T>): Either<ErrorResult, T>
}
