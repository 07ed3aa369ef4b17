/*
 * Turns a Retrofit call into an Either. Any code outside 200..206 other than 304 becomes
 * ErrorResult.Api, with a field-to-message map read from the error body. A thrown exception, a 304
 * or a missing success body becomes ErrorResult.Network. The error-body adapter is created lazily
 * on first use, and cancellation is rethrown.
 */
package com.obletix.auth.retrofit.error

import arrow.core.Either
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.obletix.error.ErrorResult
import com.obletix.log.Logger
import retrofit2.Response
import java.util.concurrent.CancellationException

internal class ApiResponseParser(
    private val moshi: Moshi,
    private val error: String
) : ResponseParser {
    private val adapter: JsonAdapter<ApiErrorRestModel> by lazy {
        moshi.adapter(ApiErrorRestModel::class.java)
    }

    override suspend fun <T : Any?> toEither(response: suspend () -> Response<T>): Either<ErrorResult, T> = try {
        response().run {
            when {
                // The 401 and 403 checks give the same result as the validation branch, which
                // already covers both codes.
                isAuthError() -> Either.left(ErrorResult.Api(error, getErrors(), code()))
                isForbiddenError() -> Either.left(ErrorResult.Api(
                    error,
                    getErrors(),
                    code()
                ))
                isValidationError() -> Either.left(ErrorResult.Api(error, getErrors(), code()))
                // Only a 304 can reach this branch, because 207..299 are caught by the validation
                // check and 200..206 count as successful.
                isSuccessful.not() -> Either.left(ErrorResult.Network)
                else -> body()?.let { Either.right(it) } ?: Either.left(ErrorResult.Network)
            }
        }
    } catch (ex: CancellationException) {
        // Rethrown so that coroutine cancellation propagates instead of being turned into a
        // Network error by the catch-all below.
        throw ex
    } catch (ex: Throwable) {
        Logger.e(ex)
        Either.left(ErrorResult.Network)
    }

    /**
     * Example: data.errors {email: ["taken", "invalid"]} gives {email: "taken, invalid"}. A parsed
     * body without data.errors gives {base: message, or empty}. An empty or unparsable body gives
     * {base: error}.
     */
    private fun <T : Any?> Response<T>.getErrors(): Map<String, String> = getErrorBody()?.let { errors ->
        errors.data?.errors?.toMap()?.mapValues { it.value.joinToString() } ?: mapOf(Constants.BASE_KEY to errors.message.orEmpty())
    } ?: mapOf(Constants.BASE_KEY to error)

    private fun <T : Any?> Response<T>.getErrorBody(): ApiErrorRestModel? = errorBody()
        ?.string()
        .let { errorBody -> getApiErrorRestModel(errorBody ?: "") }

    /**
     * Non-empty JSON is logged before parsing. Malformed JSON is logged and yields null, which
     * sends getErrors to its fallback.
     */
    private fun getApiErrorRestModel(json: String) = json
        .takeIf { it.isNotEmpty() }
        ?.also { Logger.e(RuntimeException(json)) }
        ?.let { jsonErrors ->
            try {
                adapter.fromJson(jsonErrors)
            } catch (ex: Throwable) {
                Logger.e(ex)
                null
            }
        }

    private fun Response<*>.isAuthError(): Boolean = code() == 401
    private fun Response<*>.isForbiddenError(): Boolean = code() == 403
    private fun Response<*>.isValidationError(): Boolean = code() !in 200..206 && code() != 304

    private object Constants {
        const val BASE_KEY = "base"
    }
}
