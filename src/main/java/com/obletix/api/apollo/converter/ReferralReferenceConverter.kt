/*
 * Builds a ReferralReference from a referred user's phone prefix and number. The prefix passes
 * through as is, and a null number becomes an empty string.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.GetUserActivityQuery
import com.obletix.converter.Converter
import com.obletix.referral.ReferralReference

class ReferralReferenceConverter : Converter<GetUserActivityQuery.ReferredUser, ReferralReference> {

    override fun convert(value: GetUserActivityQuery.ReferredUser): ReferralReference {
        return ReferralReference(
            prefix = value.phoneNumberPrefix,
            phone = value.phoneNumber ?: ""
        )
    }
}
