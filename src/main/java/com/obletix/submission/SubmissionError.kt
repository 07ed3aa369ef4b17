/*
 * Wraps API failures, location failures or message-only failures in one serializable throwable for
 * submission code.
 */
package com.obletix.submission

import com.obletix.api.ApiError
import com.obletix.location.LocationError
import kotlinx.serialization.Serializable

@Serializable
sealed class SubmissionError : Throwable() {
    @Serializable
    data class Api(val error: ApiError) : SubmissionError()

    @Serializable
    data class Location(val error: LocationError) : SubmissionError()

    /**
     * Overrides Throwable.message, so this text is what stack traces and logs print.
     */
    @Serializable
    data class Unknown(override val message: String) : SubmissionError()
}
