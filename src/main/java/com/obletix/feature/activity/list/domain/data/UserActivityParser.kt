/*
 * Groups user activities into calendar months, newest first, from the current month back to the
 * earliest activity's month, producing a display list and one graph point per month. Each month
 * adds a header with its paid total, then either an empty marker or its activities in descending
 * order. Graph points get the overall largest total and their neighbours' totals only after every
 * month is built.
 */
package com.obletix.feature.activity.list.domain.data

import com.obletix.activity.UserActivity
import com.obletix.activity.UserActivity.UserActivityEmpty
import com.obletix.activity.UserActivity.UserActivityMonth
import com.obletix.activity.UserActivity.UserActivityReferral
import com.obletix.activity.UserActivity.UserActivitySubmission
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.referral.ReferralStatus
import com.obletix.submission.SubmissionStatus

import java.math.BigDecimal

import kotlin.Pair
import kotlin.ranges.IntProgression

import org.threeten.bp.Month
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

internal class UserActivityParser {
    fun parse(values: List<UserActivity>, currency: Currency): Pair<List<UserActivity>, List<GraphMonth>> {
        val currentDate = toDateMonth(OffsetDateTime.now())
        // With no values the range is only the current month. If the earliest activity is dated
        // after now, the range is empty and both lists come back empty.
        val firstDate = values.minOrNull()?.created?.let { toDateMonth(it) } ?: currentDate

        val parsed = mutableListOf<UserActivity>()
        val graph: MutableList<GraphMonth> = mutableListOf()

        // Loop values are DateMonth.value counts: March 2024 is 2024*12+2 = 24290, and the next
        // step is 24289 for February.
        for (year in currentDate.downTo(firstDate)) {
            val date = toDateMonth(year)
            val created = toZonedDateTime(date)
            val filteredValues = values.filter { activity ->
                activity.created.year == date.year && activity.created.month == date.month
            }.toMutableList()

            // Empty months still get a zero header and an empty marker, so no month in the range
            // is skipped.
            if(filteredValues.isEmpty()) {
                val payout = Payout(amount = BigDecimal.ZERO, currency = currency)
                parsed.add(UserActivityMonth(created = created, payout = payout))
                parsed.add(UserActivityEmpty(month = created))
                val total = Payout(amount = BigDecimal.ZERO, currency = currency)
                val max = Payout(amount = BigDecimal.ZERO, currency = currency)
                graph.add(GraphMonth(created = created, payout = total, max = max, previous = null, next = null))
            } else {
                // Starting from zero in the given currency makes plus drop amounts in other
                // currencies.
                val total = filteredValues.fold(Payout(amount = BigDecimal.ZERO, currency = currency)) { total, value ->
                    total + value
                }
                parsed.add(UserActivityMonth(created = created, payout = total))
                parsed.addAll(filteredValues.sortedDescending())
                val max = Payout(amount = BigDecimal.ZERO, currency = currency)
                graph.add(GraphMonth(created = created, payout = total, max = max, previous = null, next = null))
            }
        }

        // This is the largest monthly total, and it is zero when every month is empty.
        val max = graph.map { month ->
            month.payout.amount
        }.maxOrNull() ?: BigDecimal.ZERO
        val maxPayout = Payout(amount = max, currency = currency)

        // The graph is newest first, so previous is the later calendar month and next is the
        // earlier one. The newest point has no previous and the oldest has no next.
        return parsed to graph.mapIndexed { index, month ->
            val previous = graph.getOrNull(index - 1)?.payout
            val next = graph.getOrNull(index + 1)?.payout
            month.copy(max = maxPayout, previous = previous, next = next)
        }
    }

    private operator fun Payout.plus(payout: Payout): Payout {
        // A payout with another currency code is ignored and this is returned unchanged.
        return if(this.currency.code == payout.currency.code) {
            this.amount.add(payout.amount).let { amount ->
                Payout(amount = amount, currency = this.currency)
            }
        } else {
            this
        }
    }

    private operator fun Payout.plus(activity: UserActivity): Payout {
        // Referrals count only when PAID and submissions only when FINAL, and both also need
        // payout.isPayout. Month headers add their payout, and any other activity adds nothing.
        return when(activity) {
            is UserActivityReferral -> {
                if(isPayout(activity)) {
                    this + activity.payout
                } else {
                    this
                }
            }
            is UserActivitySubmission -> {
                if(isPayout(activity)) {
                    this + activity.payout
                } else {
                    this
                }
            }
            is UserActivityMonth -> this + activity.payout
            else -> this
        }
    }

    private fun isPayout(referral: UserActivityReferral): Boolean {
        return referral.status == ReferralStatus.PAID && referral.payout.isPayout
    }

    private fun isPayout(submission: UserActivitySubmission): Boolean {
        return submission.status == SubmissionStatus.FINAL && submission.payout.isPayout
    }

    private fun toDateMonth(time: OffsetDateTime): DateMonth {
        return DateMonth(
            year = time.year,
            month = time.month
        )
    }

    private fun toZonedDateTime(month: DateMonth): OffsetDateTime {
        // Gives midnight UTC on the month's first day, which the header and the graph point share
        // as created.
        return OffsetDateTime.of(
            /*year*/  month.year,
            /*month*/ month.month.value,
            /*day*/   1,
            /*hour*/    0,
            /*minute*/  0,
            /*second*/  0,
            /*nanoOfSecond*/  0,
            /*offset*/  ZoneOffset.UTC
        )
    }

    private fun toDateMonth(year: Int): DateMonth {
        // Inverts DateMonth.value: 24290 / 12 = 2024, 24290 % 12 = 2, and Month.of(3) is March.
        val date = (year / 12)
        val month = Month.of((year % 12) + 1)
        return DateMonth(year = date, month = month)
    }

     private class DateMonth(
        val year: Int,
        val month: Month
    ) {
        /**
         * Uses the 0-based ordinal so consecutive months, including December to January, differ by
         * exactly 1.
         */
        val value: Int
            get() = (year * 12) + month.ordinal

        /**
         * The range is inclusive and descending, and it is empty when other is later than this
         * month.
         */
        fun downTo(other: DateMonth): IntProgression {
            return value.downTo(other.value)
        }
    }
}
