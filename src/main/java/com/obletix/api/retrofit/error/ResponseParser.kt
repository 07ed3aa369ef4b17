/*
 * Contract for turning Retrofit responses into a value, an exception or an Either of ApiError, for
 * RxJava Result objects and for suspend request lambdas.
 */
package com.obletix.api.retrofit.error

import arrow.core.Either
import com.obletix.api.ApiError
import java.io.IOException
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

interface ResponseParser {

  fun <T> parse(response: Result<T>): T

  @Throws(IOException::class)
  fun <T> toEither(response: Result<T>): Either<ApiError, T>

  suspend fun <T> toEither(request: suspend () -> Response<T>): Either<ApiError, T>

  suspend fun toEmpty(request: suspend () -> Response<*>): Either<ApiError, Unit>
}
