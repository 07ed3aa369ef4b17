/*
 * Builds the analytics events reported for a story upload, which all share one screen value and
 * carry the submission id in their properties.
 */
package com.obletix.sync.work.data

import com.obletix.analytics.AnalyticsEvent

sealed class SyncAnalyticsEvent : AnalyticsEvent {
    override val screen = "Story"

    data class Complete(
        val submission: Long
    ) : SyncAnalyticsEvent() {
        override val event = "Uploaded Story"
        override val properties: Map<String, Any> = mapOf(
            "submission" to submission
        )
    }

    data class Error(
        val submission: Long,
        val error: String?
    ) : SyncAnalyticsEvent() {
        override val event = "Upload Fail"
        override val properties: Map<String, Any> = mapOf(
            "submission" to submission,
            "error" to (error ?: "")
        )
    }

}
