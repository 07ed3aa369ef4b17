/*
 * Side effects for the survey feature to carry out: loading a survey, creating a submission,
 * logging an error, and navigating to the feed or to a submission by survey and submission ids.
 */
package com.obletix.feature.survey.domain

internal sealed class Effect {
    data class Init(val id: Long): Effect()
    data class CreteSubmission(val id: Long): Effect()

    sealed class Log: Effect() {
        data class Error(val error: Throwable): Log()
    }

    sealed class Navigate: Effect() {
        object Feed: Navigate()
        data class Submission(val survey: Long, val submission: Long): Navigate()
    }
}
