/*
 * Inputs to the update: user taps plus the submit outcome, success with a UserProfile or failure
 * with an ApiError.
 */
package com.obletix.feature.auth.consent.marketing.domain

import com.obletix.api.ApiError
import com.obletix.user.UserProfile

sealed class Event {
    data class ClickedSubmit(
        val isMarketingAccepted: Boolean
    ) : Event()
    object ClickedPrivacyPolicy : Event()
    object ClickedTerms : Event()
    data class CompletedSubmit(val user: UserProfile) : Event()
    data class Error(
        val error: ApiError
    ) : Event()
}
