/*
 * Builds one submission entry of the user-activity feed from a query row. It reuses
 * SubmissionStatusConverter for the status and gives absent numbers and currency fields defaults.
 */
package com.obletix.api.apollo.converter

import com.obletix.activity.UserActivity
import com.obletix.api.GetUserActivityQuery
import com.obletix.api.type.SubmissionStatusEnum
import com.obletix.converter.Converter
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.submission.SubmissionStatus

import java.math.BigDecimal

class SubmissionUserActivityConverter : Converter<GetUserActivityQuery.Submission, UserActivity.UserActivitySubmission> {

    /**
     * Held as a field so one converter instance serves every convert call.
     */
    private val status: Converter<SubmissionStatusEnum, SubmissionStatus> = SubmissionStatusConverter()

    override fun convert(value: GetUserActivityQuery.Submission) = UserActivity.UserActivitySubmission(
        created = value.createdAt,
        survey = value.project.id.toLongOrNull() ?: 0,
        submission = value.id.toLongOrNull() ?: 0,
        status = status.convert(value.status),
        payout = Payout(
            amount = BigDecimal.valueOf(value.payoutValue ?: 0.0),
            currency = Currency(
                code = value.payoutCurrency ?: "",
                symbol = value.payoutCurrencySymbol ?: ""
            )
        ),
        title = value.project.name,
        message = value.rejectReason
    )

}
