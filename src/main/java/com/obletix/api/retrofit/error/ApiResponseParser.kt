/*
 * Turns Retrofit responses into a value, a thrown exception or an Either of ApiError, sorted by
 * status: 422 and 403 are validation errors, 401 is authentication, and other failures are network
 * errors. The RxJava Result paths also check for a transport error, which has no HTTP response.
 * The suspend paths run the request themselves and catch what it throws. Error bodies are decoded
 * through a lazily built Moshi adapter and flattened to one message per field, with raw bodies and
 * failures sent to the log.
 */
package com.obletix.api.retrofit.error

import arrow.core.Either
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.obletix.api.ApiError
import com.obletix.error.ApiException
import com.obletix.error.NetworkErrorException
import com.obletix.error.UnauthorisedException
import com.obletix.log.LogService
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

class ApiResponseParser(
  private val log: LogService,
  private val moshi: Moshi
) : ResponseParser {

  /**
   * Built on the first decoded error body and reused afterwards.
   */
  private val adapter: JsonAdapter<ApiErrorRestModel> by lazy { moshi.adapter(ApiErrorRestModel::class.java) }

  /**
   * Throwing form of toEither. Any status not handled here falls to the body, and Retrofit gives
   * no body for an unsuccessful response, so a 500, for example, ends as NetworkErrorException
   * with an empty message.
   */
  override fun <T> parse(response: Result<T>): T {
    // A transport failure is logged here, before any branch is chosen.
    response.error()?.let { log.error(it) }
    when {
      response.isValidationError() -> throw ApiException(response.getErrors(), response.response()?.code() ?: 422)
      response.isError -> throw NetworkErrorException(response.error()?.message ?: "")
      response.isAuthError() -> throw UnauthorisedException(response.getErrorMessage())
      response.isForbiddenError() -> throw ApiException(response.getErrors(), response.response()?.code() ?: 500)
      else -> return response.response()?.body() ?: throw NetworkErrorException(response.error()?.message ?: "")
    }
  }

  /**
   * Any throwable from request or handling, except a cancellation, becomes a NetworkError with its
   * message; other non-error statuses give Right(Unit) and the body is ignored.
   */
  override suspend fun toEmpty(request: suspend () -> Response<*>): Either<ApiError, Unit> {
    return try {
      val response = request()
      // Each test compares one code, so they are mutually exclusive; only 422 and 401 write a log
      // entry.
      when {
        response.isValidationError() -> {
          log.error(RuntimeException("API validation error ${response.message()}"))
          Either.left(ApiError.ValidationError(response.getErrors(), response.code()))
        }
        response.isAuthError() -> {
          log.error(RuntimeException("User authentication error ${response.message()}"))
          Either.left(ApiError.AuthenticationError)
        }
        response.isAuthError() -> {
          Either.left(ApiError.AuthenticationError)
        }
        response.isForbiddenError() -> {
          Either.left(ApiError.ValidationError(response.getErrors(), response.code()))
        }
        // Any other non-2xx status, for example a 500, becomes NetworkError carrying the HTTP
        // reason phrase.
        !response.isSuccessful -> {
          Either.left(ApiError.NetworkError(response.message()))
        }
        response.code() == 204 -> {
          Either.right(Unit)
        }
        else -> {
          Either.right(Unit)
        }
      }
    } catch (t: CancellationException) {
      // Rethrown so that coroutine cancellation propagates instead of becoming a NetworkError;
      // kotlinx's CancellationException is this same class.
      throw t
    } catch (t: Throwable) {
      log.error(t)
      Either.left(ApiError.NetworkError(t.message))
    }
  }

  /**
   * ResponseBody.string() on the 401 path can throw IOException, which is declared rather than
   * caught.
   */
  @Throws(IOException::class)
  override fun <T> toEither(response: Result<T>): Either<ApiError, T> {
    response.error()?.let { log.error(it) }
    return when {
      response.isValidationError() -> {
        log.error(RuntimeException("API validation error ${response.response()?.message()}", response.error()))
        Either.left(ApiError.ValidationError(response.getErrors(), response.response()?.code() ?: 500))
      }
      // Reached only without an HTTP response; the message comes from the transport throwable.
      response.isError -> {
        Either.left(ApiError.NetworkError(response.error()?.message))
      }
      response.isAuthError() -> {
        // The raw error body is read only for the log; it is not decoded on this path.
        log.error(RuntimeException("User authentication error ${response.response()?.errorBody()?.string()}", response.error()))
        Either.left(ApiError.AuthenticationError)
      }
      response.isForbiddenError() -> {
        Either.left(ApiError.ValidationError(response.getErrors(), response.response()?.code() ?: 500))
      }
      else -> {
        // A 2xx with a body is returned. A null body, including any unhandled status, gives
        // NetworkError with a null message.
        val data = response.response()?.body()
        if (data != null) {
          Either.right(data)
        } else {
          Either.left(ApiError.NetworkError(response.error()?.message))
        }
      }
    }
  }

  /**
   * 422 and 403 both map to ValidationError with the real status code; exceptions from request,
   * except a cancellation, become NetworkError.
   */
  override suspend fun <T> toEither(request: suspend () -> Response<T>): Either<ApiError, T> {
    return try {
      val response = request()
      when {
        response.isValidationError() -> {
          log.error(RuntimeException("API validation error ${response.message()}"))
          Either.left(ApiError.ValidationError(response.getErrors(), response.code()))
        }
        response.isForbiddenError() -> {
          Either.left(ApiError.ValidationError(response.getErrors(), response.code()))
        }
        response.isAuthError() -> {
          log.error(RuntimeException("User authentication error ${response.message()}"))
          Either.left(ApiError.AuthenticationError)
        }
        response.isAuthError() -> {
          Either.left(ApiError.AuthenticationError)
        }
        !response.isSuccessful -> {
          Either.left(ApiError.NetworkError(response.message()))
        }
        else -> {
          // The body can be null even on success, for example on a 204, which is then reported as
          // NetworkError with the reason phrase.
          val data = response.body()
          if (data != null) {
            Either.right(data)
          } else {
            Either.left(ApiError.NetworkError(response.message()))
          }
        }
      }
    } catch (t: CancellationException) {
      throw t
    } catch (t: Throwable) {
      log.error(t)
      Either.left(ApiError.NetworkError(t.message))
    }
  }

  /**
   * Takes the decoded body's top-level message; null when the body is absent, empty or
   * undecodable.
   */
  private fun <T> Result<T>.getErrorMessage(): String? = getErrorBody()?.message

  /**
   * Keeps the first message of each field and drops empty lists, so {email: [taken, invalid],
   * name: []} gives {email: taken}. Without data, the body message goes under base. With no
   * decodable body, the transport message or an empty string goes under base.
   */
  private fun <T> Result<T>.getErrors(): Map<String, String> {
    val body = getErrorBody()
    return when {
      body != null -> {
        val data = body.data
        if (data != null) {
          data
            .errors
            .filter { it.value.isNotEmpty() }
            .mapValues { it.value.first() }
        } else {
          mapOf("base" to body.message)
        }
      }
      else -> {
        mapOf("base" to (error()?.message ?: ""))
      }
    }
  }

  private fun <T> Result<T>.getErrorBody(): ApiErrorRestModel? {
    return this
      .response()
      ?.errorBody()
      ?.string()
      ?.let { getApiErrorRestModel(it) }
  }

  private fun <T> Response<T>.getErrors(): Map<String, String> {
    val body = getErrorBody()
    return when {
      body != null -> {
        val data = body.data
        if (data != null) {
          data
            .errors
            .filter { it.value.isNotEmpty() }
            .mapValues { it.value.first() }
        } else {
          mapOf("base" to body.message)
        }
      }
      else -> {
        mapOf("base" to message())
      }
    }
  }

  private fun <T> Response<T>.getErrorBody(): ApiErrorRestModel? {
    return this
      .errorBody()
      ?.string()
      ?.let { getApiErrorRestModel(it) }
  }

  /**
   * Empty text gives null without logging. Otherwise the raw text is logged before decoding, and a
   * parse failure is logged and gives null.
   */
  private fun getApiErrorRestModel(value: String): ApiErrorRestModel? {
    if (value.isEmpty()) return null

    log.error(RuntimeException(value))

    return try {
      adapter.fromJson(value)
    } catch (t: Throwable) {
      log.error(t)
      null
    }
  }

  private fun <T> Response<T>.isAuthError() = code() == 401

  private fun <T> Response<T>.isForbiddenError() = code() == 403

  private fun <T> Response<T>.isValidationError() = code() == 422

  /**
   * Each Result test is false when a transport error is present, since response() is then null.
   */
  private fun <T> Result<T>.isAuthError(): Boolean = isError.not() && response()?.code() == 401

  private fun <T> Result<T>.isForbiddenError(): Boolean = isError.not() && response()?.code() == 403

  private fun <T> Result<T>.isValidationError(): Boolean = isError.not() && response()?.code() == 422
}
