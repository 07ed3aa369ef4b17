/*
 * Converts an Apollo GraphQL Response into an Arrow Either, with the data on the right or an
 * ApiError on the left. Errors are checked before data, so a response carrying both is treated as
 * a failure. GraphQL errors become ValidationError maps built from each error's path and
 * extensions, and missing data is logged and returned as ParseError.
 */
package com.obletix.api.apollo.data

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import com.obletix.api.ApiError
import com.obletix.api.ApiError.NetworkError
import com.obletix.api.ApiError.ParseError
import com.obletix.api.ApiError.ValidationError
import com.obletix.log.LogService

class ApolloApiResultParser(
    private val log: LogService
) : ApiResultParser {

    override fun <T> toEither(response: Response<T>): Either<ApiError, T> {
        return if (response.hasErrors()) {
            val errors = response.errors
            when {
                // hasErrors can be true while the list is null or empty, and both cases give a
                // NetworkError with no detail.
                errors == null -> NetworkError(null).left()
                errors.isEmpty() -> NetworkError(null).left()
                else -> {
                    getApiError(errors).left()
                }
            }
        } else {
            val data = response.data
            if (data == null) {
                log.error(RuntimeException("Response has no data ${response}"))
                ParseError("No data").left()
            } else {
                data.right()
            }
        }
    }

    /**
     * Several errors give a key-to-message map plus a status code, while a single error is stored
     * under "base" with no code read from its extensions.
     */
    private fun getApiError(errors: List<Error>): ApiError = when {
        errors.size > 1 -> ValidationError(errors.map { it.toErrorPair() }.toMap(), getCode(errors))
        else -> {
            errors.firstOrNull()?.let {
                ValidationError(mapOf("base" to it.message))
            } ?: NetworkError(null)
        }
    }

    private fun getCode(errors: List<Error>): Int {
        val values = errors.map { it.customAttributes.getExtensions() }
            .mapNotNull { it["code"] }
            .mapNotNull(String::toIntOrNull)
        // If the codes are "abc" and then "409", the result is 409, and with no parseable code it
        // falls back to 422.
        return values.firstOrNull() ?: 422
    }

    private fun Error.toErrorPair(): Pair<String, String> {
        // A path of ["createPost", "title"] gives the key "title", and when two errors share a
        // key, toMap keeps only the later message.
        val key = customAttributes.getPath().lastOrNull() ?: "base"
        return key to this.message.orEmpty()
    }

    private fun Map<String, Any?>.getPath(): List<String> = this["path"]?.let { attribute ->
        when(attribute) {
            is List<*> -> attribute.map { it.toString() }
            else -> emptyList()
        }
    } ?: emptyList()

    private fun Map<String, Any?>.getExtensions(): Map<String, String> = this["extensions"]?.let { attribute ->
        when (attribute) {
            is Map<*, *> -> attribute.map { (key: Any?, value: Any?) ->
                key.toString() to value
            }.toMap().mapValues { it.value.toString() }
            else -> emptyMap()
        }
    } ?: emptyMap()
}
