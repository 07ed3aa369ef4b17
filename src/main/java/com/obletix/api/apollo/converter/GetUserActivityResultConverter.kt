/*
 * Builds one user activity result from a query response by sending its viewer, invites and
 * submissions to three per-item converters held as fields. A missing part never fails the
 * conversion: the summary falls back to UserActivitySummary.EMPTY, null lists become empty, and
 * list order is kept.
 */
package com.obletix.api.apollo.converter

import com.obletix.activity.UserActivity
import com.obletix.activity.UserActivitySummary
import com.obletix.api.GetUserActivityQuery
import com.obletix.api.feature.response.GetUserActivityResult
import com.obletix.converter.Converter

class GetUserActivityResultConverter : Converter<GetUserActivityQuery.Data, GetUserActivityResult> {

    private val summary: Converter<GetUserActivityQuery.Viewer, UserActivitySummary> = UserActivitySummaryConverter()

    private val referral: Converter<GetUserActivityQuery.Invite, UserActivity.UserActivityReferral> = ReferralUserActivityConverter()
    private val submission: Converter<GetUserActivityQuery.Submission, UserActivity.UserActivitySubmission> = SubmissionUserActivityConverter()

    override fun convert(value: GetUserActivityQuery.Data): GetUserActivityResult {
        // A local isn't in scope inside its own initializer, so summary here still means the
        // converter field.
        val summary = value.viewer?.let(summary::convert) ?: UserActivitySummary.EMPTY
        val referrals = value.invites.orEmpty().map(referral::convert)
        val submissions = value.submissions.orEmpty().map(submission::convert)
        return GetUserActivityResult(
            summary = summary,
            referrals = referrals,
            submissions = submissions
        )
    }
}
