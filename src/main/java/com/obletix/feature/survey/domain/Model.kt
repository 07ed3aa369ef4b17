/*
 * Serializable survey state, with a progress flag and an optional error.
 */
package com.obletix.feature.survey.domain

import com.obletix.feature.survey.domain.data.SurveyError
import com.obletix.feature.survey.domain.data.SurveyState
import kotlinx.serialization.Serializable

/**
 * Because of the defaults, a Model built from a survey alone starts in progress with no error.
 */
@Serializable
internal data class Model(
    val survey: SurveyState,
    val isInProgress: Boolean = true,
    val error: SurveyError? = null
)
