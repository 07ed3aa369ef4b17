/*
 * Serializable pairing of a payout with a count, whose EMPTY value is Payout.EMPTY and zero.
 */
package com.obletix.activity

import com.obletix.payment.Payout
import kotlinx.serialization.Serializable

@Serializable
data class UserActivitySummary(
    val payout: Payout,
    val count: Int
) {
    companion object {
        val EMPTY = UserActivitySummary(Payout.EMPTY, 0)
    }
}
