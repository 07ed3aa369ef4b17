/*
 * Represents failures as a serializable sealed hierarchy: an API error carrying an HTTP status and
 * per-field messages, a network failure, or an unknown error.
 */
package com.obletix.error

import kotlinx.serialization.Serializable

@Serializable
sealed class ErrorResult {

    @Serializable
    data class Api(
        val error: String?,
        val errors: Map<String, String>,
        val code: Int
    ):ErrorResult() {
        /**
         * Each status check compares code for exact equality.
         */
        fun isBadRequest(): Boolean {
            return code == 400
        }

        fun isForbiddenError(): Boolean {
            return code == 403
        }

        fun isNotFoundError(): Boolean {
            return code ==404
        }
    }

    @Serializable
    object Network: ErrorResult()

    @Serializable
    data class Unknown(val error: String?=null): ErrorResult()
}
