/*
 * Inputs to the survey feature's logic: loading by id, survey data changing, errors, a missing
 * survey, a created submission, and user clicks.
 */
package com.obletix.feature.survey.domain

import com.obletix.feature.survey.domain.data.SurveyError
import com.obletix.submission.Submission
import com.obletix.survey.Survey

internal sealed class Event {

    data class Loading(val id: Long): Event()
    data class DataChanged(val survey: Survey): Event()
    data class Error(val error: SurveyError): Event()
    object SurveyNotFound: Event()
    data class SubmissionCreated(val submission: Submission): Event()

    /**
     * Click nests the two user actions, so one `is Click` branch of a `when` can match both of
     * them.
     */
    sealed class Click: Event() {
        object StartSurvey: Click()
        object BackToFeed: Click()
    }
}
