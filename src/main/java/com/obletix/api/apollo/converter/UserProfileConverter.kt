/*
 * Converts the current-user query's viewer into a full UserProfile and fills absent strings with
 * empty values. getPayout turns the optional referral scheme into the referral's payout, and the
 * toUserGender extension maps the free-form gender string to UserGender.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.GetCurrentUserQuery
import com.obletix.converter.Converter
import com.obletix.payment.Currency
import com.obletix.payment.Payout
import com.obletix.referral.Referral
import com.obletix.telephony.PhoneCountry
import com.obletix.telephony.PhoneNumber
import com.obletix.user.UserGender
import com.obletix.user.UserProfile

import java.math.BigDecimal

class UserProfileConverter : Converter<GetCurrentUserQuery.Viewer, UserProfile> {

    override fun convert(value: GetCurrentUserQuery.Viewer) = UserProfile(
        id = value.id.toLongOrNull() ?: 0,
        phone = PhoneNumber(
            country = PhoneCountry(
                prefix = value.phoneNumberPrefix.toIntOrNull() ?: 0,
                code = value.phoneNumberCountryCode,
                name = ""
            ),
            number = value.phoneNumber ?: ""
        ),
        firstName = value.firstName,
        lastName = value.lastName,
        avatar = value.avatarUrl ?: "",
        referral = Referral(code = value.ownReferalCode, payout = getPayout(value.referralScheme)),
        referrer = value.referalCode ?: "",
        email = value.email ?: "",
        paypal = value.paypalEmail ?: "",
        gender = value.gender.toUserGender(),
        dateOfBirth = value.dateOfBirth
    )

    /**
     * A null scheme gives Payout.EMPTY. Otherwise payoutValue becomes a BigDecimal through its
     * decimal string, and a missing symbol becomes empty.
     */
    private fun getPayout(scheme: GetCurrentUserQuery.ReferralScheme?): Payout = when {
        scheme == null -> Payout.EMPTY
        else -> Payout(
            amount = BigDecimal.valueOf(scheme.payoutValue),
            currency = Currency(scheme.payoutCurrency, scheme.payoutCurrencySymbol ?: "")
        )
    }

    /**
     * Null and empty both count as Unknown. Matching is case-sensitive, so "Female" lands in
     * Other("Female") with the raw string kept.
     */
    private fun String?.toUserGender() = when (this) {
        null, "" -> UserGender.Unknown
        "female" -> UserGender.Female
        "male" -> UserGender.Male
        else -> UserGender.Other(this)
    }

}
