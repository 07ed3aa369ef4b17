/*
 * Wraps a task failure, either an ApiError or any other Throwable, as the cause of a Throwable
 * that has no message.
 */
package com.obletix.maintenance

import com.obletix.api.ApiError

sealed class TaskError(message: String?, cause: Throwable?) : Throwable(message, cause) {
    data class Api(val error: ApiError) : TaskError(null, error)
    data class Unknown(val error: Throwable) : TaskError(null, error)
}
