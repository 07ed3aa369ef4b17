/*
 * Serializable prefix and phone pair; without defaults, decoding requires both fields.
 */
package com.obletix.referral

import kotlinx.serialization.Serializable

@Serializable
data class ReferralReference(
    val prefix: String,
    val phone: String
)
