/*
 * Groups a user activity summary with separate lists of referral and submission entries.
 */
package com.obletix.api.feature.response

import com.obletix.activity.UserActivity
import com.obletix.activity.UserActivitySummary

data class GetUserActivityResult(
    val summary: UserActivitySummary,
    val referrals: List<UserActivity.UserActivityReferral>,
    val submissions: List<UserActivity.UserActivitySubmission>
)
