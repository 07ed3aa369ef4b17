/*
 * Closed set of event values, so a when over Event can be exhaustive without an else branch.
 * Field-change events carry the new string or gender, result events carry a UserProfile or
 * ProfileError, and events without data are singleton objects.
 */
package com.obletix.user.profile.domain

import com.obletix.user.UserGender
import com.obletix.user.UserProfile
import com.obletix.user.profile.data.ProfileError

sealed class Event {
    data class DataLoaded(val profile: UserProfile) : Event()
    data class SaveCompleted(val profile: UserProfile) : Event()
    object Reset : Event()
    object Save : Event()
    data class Error(val error: ProfileError) : Event()
    data class FirstNameChanged(val value: String): Event()
    data class LastNameChanged(val value: String): Event()
    data class PaypalChanged(val value: String): Event()
    data class EmailChanged(val value: String): Event()
    data class ReferralChanged(val value: String): Event()
    data class GenderSelected(val value: UserGender): Event()
    object GetCameraImage : Event()
    object GetGalleryImage : Event()
    data class NewImage(val uri: String) : Event()
    data class AvatarChanged(val value: String) : Event()
    object Logout : Event()
    object LogoutComplete : Event()
    /**
     * Holds no referral code, unlike the Effect of the same name, which carries one as a String.
     */
    object InviteReferralShare : Event()
}
