package com.obletix.api

import kotlinx.serialization.Serializable

@Serializable
sealed class ApiError : Throwable() {
    // This error is thrown when authentication fails
    @Serializable
    object AuthenticationError : ApiError()

    // This error is thrown when there is an error to parse the response data
    @Serializable
    data class ParseError(override val message: String?) : ApiError()

    // This error is thrown when a network error occured
    @Serializable
    data class NetworkError(override val message: String?) : ApiError()

    // This error is thrown when the backend reject the request
    @Serializable
    data class ValidationError(
        val errors: Map<String, String> = mapOf(),
        val code: Int = 422,
    ) : ApiError() {
        /**
         * Only the first value in the map's iteration order becomes the message, and an empty
         * errors map yields an empty string, never null.
         */
        override val message = errors.values.firstOrNull() ?: ""
        /**
         * Code defaults to 422, so this is true only when 404 is passed explicitly.
         */
        val isNotFoundError get() = code == 404
    }
}
