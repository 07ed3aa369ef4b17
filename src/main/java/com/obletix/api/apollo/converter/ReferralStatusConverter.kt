/*
 * Maps each generated invite status one-to-one onto ReferralStatus, sending Apollo's UNKNOWN__
 * catch-all to UNKNOWN. Because the when is exhaustive, a new generated constant won't compile
 * until it gets a branch.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.type.InviteStatusEnum
import com.obletix.converter.Converter
import com.obletix.referral.ReferralStatus

class ReferralStatusConverter : Converter<InviteStatusEnum, ReferralStatus> {

    override fun convert(value: InviteStatusEnum): ReferralStatus {
        return when (value) {
            InviteStatusEnum.STARTED -> ReferralStatus.STARTED
            InviteStatusEnum.PENDING -> ReferralStatus.PENDING
            InviteStatusEnum.COMPLETED -> ReferralStatus.COMPLETED
            InviteStatusEnum.PAID -> ReferralStatus.PAID
            InviteStatusEnum.UNKNOWN__ -> ReferralStatus.UNKNOWN
        }
    }
}
