/*
 * One month of the activity graph: its start time, payout total, the largest total across the
 * graph and its neighbours' totals, ordered by created alone.
 */
package com.obletix.feature.activity.list.domain.data

import com.obletix.payment.Payout
import com.obletix.serializer.OffsetDateTimeSerializer

import kotlinx.serialization.Serializable

import org.threeten.bp.OffsetDateTime

@Serializable
data class GraphMonth(
    @Serializable(with = OffsetDateTimeSerializer::class)
    val created: OffsetDateTime,
    val payout: Payout,
    val max: Payout,
    val previous: Payout?,
    val next: Payout?
) : Comparable<GraphMonth> {
    /**
     * Months with equal created values compare as 0 whatever their payouts.
     */
    override fun compareTo(other: GraphMonth): Int {
        return this.created.compareTo(other.created)
    }
}
