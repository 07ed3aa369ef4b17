/*
 * Converts one invite from the user activity query into a referral activity entry. Two converters
 * held as fields map the status and the referred user. The id and creation time pass straight
 * through, and the flat payout fields are regrouped into a Payout with its Currency.
 */
package com.obletix.api.apollo.converter

import com.obletix.activity.UserActivity
import com.obletix.api.GetUserActivityQuery
import com.obletix.api.type.InviteStatusEnum
import com.obletix.converter.Converter
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.referral.ReferralReference
import com.obletix.referral.ReferralStatus
import java.math.BigDecimal

class ReferralUserActivityConverter : Converter<GetUserActivityQuery.Invite, UserActivity.UserActivityReferral> {

    private val status: Converter<InviteStatusEnum, ReferralStatus> = ReferralStatusConverter()
    private val reference: Converter<GetUserActivityQuery.ReferredUser, ReferralReference> = ReferralReferenceConverter()

    override fun convert(value: GetUserActivityQuery.Invite): UserActivity.UserActivityReferral {
        // Of the payout fields, only the currency symbol has a fallback: a null symbol is stored
        // as an empty string, while the currency code is used as given.
        return UserActivity.UserActivityReferral(
            created = value.createdAt,
            referral = value.id,
            status = status.convert(value.status),
            payout = Payout(
                amount = BigDecimal.valueOf(value.payoutValue),
                currency = Currency(
                    code = value.payoutCurrency,
                    symbol = value.payoutCurrencySymbol ?: ""
                )
            ),
            reference = reference.convert(value.referredUser)
        )
    }
}
