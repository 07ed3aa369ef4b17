/*
 * Side effects the update asks to be run: the submit request, navigation, analytics tracking and
 * user identification.
 */
package com.obletix.feature.auth.consent.marketing.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.user.UserProfile

sealed class Effect {
    data class Submit(val isMarketingAccepted: Boolean) : Effect()
    object NavigateToPrivacyPolicy : Effect()
    object NavigateToTerms : Effect()
    object NavigateToNextStep : Effect()
    data class TrackAnalyticsEvent(
        val event: AnalyticsEvent
    ) : Effect()
    data class Identify(
        val user: UserProfile
    ) : Effect()
}
