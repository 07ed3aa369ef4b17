/*
 * Serializable referral code and payout; defaults make both fields optional when decoding.
 */
package com.obletix.referral

import com.obletix.payment.Payout
import kotlinx.serialization.Serializable

@Serializable
data class Referral(
    val code: String = "",
    val payout: Payout = Payout.EMPTY
)
