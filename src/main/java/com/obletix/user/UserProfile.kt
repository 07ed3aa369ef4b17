/*
 * Holds a user's profile as an immutable value that kotlinx.serialization encodes and decodes,
 * with defaults for every field but id.
 */
package com.obletix.user

import com.obletix.referral.Referral
import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.telephony.PhoneNumber
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * Only id must be present when decoding; a missing phone, referral or gender gets its default, and
 * dateOfBirth goes through OffsetDateTimeSerializer.
 */
@Serializable
data class UserProfile(
    val id: Long,
    val phone: PhoneNumber = PhoneNumber(),
    val firstName: String? = null,
    val lastName: String? = null,
    val avatar: String? = null,
    val referral: Referral = Referral(),
    val referrer: String? = null,
    val email: String? = null,
    val paypal: String? = null,
    val gender: UserGender = UserGender.Unknown,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val dateOfBirth: OffsetDateTime? = null
)
