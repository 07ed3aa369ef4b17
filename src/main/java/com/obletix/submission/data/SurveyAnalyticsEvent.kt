/*
 * Describes the analytics event for an abandoned story submission, reported on the Story screen
 * with its submission id.
 */
package com.obletix.submission.data

import com.obletix.analytics.AnalyticsEvent

sealed class SurveyAnalyticsEvent private constructor(override val event: String, override val properties: Map<String, Any>): AnalyticsEvent {
    override val screen: String = "Story"

    data class DeleteSubmission(
        private val submission: Long
    ): SurveyAnalyticsEvent(
        "Story Abandoned",
        mapOf("submission" to submission)
    )
}
