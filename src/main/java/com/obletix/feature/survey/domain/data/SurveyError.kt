/*
 * Models survey failures as a serializable sealed hierarchy that wraps an API error, a location
 * error, or an optional message.
 */
package com.obletix.feature.survey.domain.data

import com.obletix.api.ApiError
import com.obletix.location.LocationError
import kotlinx.serialization.Serializable

@Serializable
sealed class SurveyError {
    @Serializable
    data class Api(val error: ApiError) : SurveyError()

    @Serializable
    data class Location(val error: LocationError) : SurveyError()

    @Serializable
    data class Unknown(val message: String?) : SurveyError()

    /**
     * True only for an Api case whose ApiError.ValidationError reports not-found; every other case
     * yields false.
     */
    val isNotFoundError: Boolean
        get() = this is Api && error is ApiError.ValidationError && error.isNotFoundError
}
