/*
 * Translates the GraphQL submission status enum into the app's SubmissionStatus, one constant to
 * one constant, so domain code never handles the generated type.
 */
package com.obletix.api.apollo.converter

import com.obletix.api.type.SubmissionStatusEnum
import com.obletix.converter.Converter
import com.obletix.submission.SubmissionStatus

class SubmissionStatusConverter : Converter<SubmissionStatusEnum, SubmissionStatus> {

    /**
     * Because this when is an expression, it must be exhaustive, so adding a constant to
     * SubmissionStatusEnum stops compilation here until that constant is mapped.
     */
    override fun convert(value: SubmissionStatusEnum) = when (value) {
        SubmissionStatusEnum.DRAFT -> SubmissionStatus.DRAFT
        SubmissionStatusEnum.RESERVED -> SubmissionStatus.RESERVED
        SubmissionStatusEnum.PROGRESS -> SubmissionStatus.PROGRESS
        SubmissionStatusEnum.INELIGIBLE -> SubmissionStatus.INELIGIBLE
        SubmissionStatusEnum.INCOMPLETE -> SubmissionStatus.INCOMPLETE
        SubmissionStatusEnum.COMPLETED -> SubmissionStatus.COMPLETED
        SubmissionStatusEnum.RESUBMIT -> SubmissionStatus.RESUBMIT
        SubmissionStatusEnum.NOT_APPROVED -> SubmissionStatus.NOT_APPROVED
        SubmissionStatusEnum.UNPAID -> SubmissionStatus.UNPAID
        SubmissionStatusEnum.FINAL -> SubmissionStatus.FINAL
        SubmissionStatusEnum.RESIGN -> SubmissionStatus.RESIGN
        // UNKNOWN__ is the generated catch-all for server values the client schema lacks; it maps
        // to UNKNOWN rather than throwing.
        SubmissionStatusEnum.UNKNOWN__ -> SubmissionStatus.UNKNOWN
    }

}
