/*
 * Sums a viewer's project and invite earnings into a single UserActivitySummary payout and carries
 * the total submission count alongside it.
 */
package com.obletix.api.apollo.converter

import com.obletix.activity.UserActivitySummary
import com.obletix.api.GetUserActivityQuery
import com.obletix.converter.Converter
import com.obletix.payment.Currency
import com.obletix.payment.Payout

import java.math.BigDecimal

class UserActivitySummaryConverter : Converter<GetUserActivityQuery.Viewer, UserActivitySummary> {

    override fun convert(value: GetUserActivityQuery.Viewer) = UserActivitySummary(
        payout = Payout(
            amount = BigDecimal.valueOf(value.projectEarnings).add(BigDecimal.valueOf(value.invitesEarnings)),
            currency = Currency(
                code = value.payoutCurrency ?: "",
                symbol = value.payoutCurrencySymbol ?: ""
            )
        ),
        count = value.totalSubmissions
    )

}
