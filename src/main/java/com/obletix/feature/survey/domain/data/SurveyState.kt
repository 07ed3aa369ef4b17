/*
 * Sealed, serializable states of a survey lookup: loading by id, loaded with its survey, or not
 * found.
 */
package com.obletix.feature.survey.domain.data

import com.obletix.survey.Survey
import kotlinx.serialization.Serializable

@Serializable
internal sealed class SurveyState {
    @Serializable
    data class Loading(val id: Long) : SurveyState()

    @Serializable
    data class Success(val survey: Survey) : SurveyState()

    /**
     * An object, since a missing survey carries no data.
     */
    @Serializable
    object NotFound : SurveyState()
}
