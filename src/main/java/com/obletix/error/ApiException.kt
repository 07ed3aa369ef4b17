/*
 * Wraps API error messages and an HTTP code; the exception message is the first error value, or
 * null when the map is empty.
 */
package com.obletix.error

data class ApiException(
    val errors: Map<String, String>,
    val code: Int
) : RuntimeException(errors.values.firstOrNull()) {
    val isForbiddenError: Boolean
        get() = code == 403

    val isGoneError:Boolean
        get() = code == 410
}
