/*
 * Moshi model of an API error response; ApiResponseParser reads its message and the per-field
 * message lists in data.errors.
 */
package com.obletix.auth.retrofit.error

internal data class ApiErrorRestModel(
    val http_status: String? = null,
    val status: String? = null,
    val message: String? = null,
    val data: Response? = null
) {
    class Response {
        val errors: Map<String, List<String>> = mapOf()
    }
}
