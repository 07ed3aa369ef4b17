/*
 * Closed set of effect values: objects are data-free singletons compared by identity, while data
 * classes carry a profile, string value, referral code or analytics event and compare by content.
 */
package com.obletix.user.profile.domain

import com.obletix.analytics.AnalyticsEvent
import com.obletix.user.UserProfile

sealed class Effect {
    object LoadData: Effect()
    data class Save(val profile: UserProfile): Effect()
    object GetCameraImage : Effect()
    object GetGalleryImage : Effect()
    data class SetAvatar(val value: String) : Effect()
    object Logout : Effect()
    object NavigateToSplash: Effect()
    data class InviteReferralShare(val code: String): Effect()
    data class TrackEvent(val event: AnalyticsEvent): Effect()
}
