package com.obletix.user.profile.data

import kotlinx.serialization.Serializable

/**
 * Messages for the profile as a whole (base) and for each field, null where a field has none.
 */
@Serializable
data class ProfileError(
    val base: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val avatar: String? = null,
    val email: String? = null,
    val paypal: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val referalCode: String? = null
) {
    val error: String? get() = base
    val avatarUrl: String? get() = avatar
    val dateOfBirth: String? get() = birthday
    val referral: String? get() = referalCode
}
