/*
 * Turns each survey transaction into an integer view-type id and turns such an id back into a
 * type. getIdentifier returns the ordinal of a SurveyTransactionMap.Type, and getType indexes
 * Type.values() with it, so the two only agree while that enum's order is the same on both sides.
 * Several response types share one Type, so the id does not identify the original ResponseType.
 */
package com.obletix.submission.data

import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction

class SurveyTransactionMapper : SurveyTransactionMap {
    /**
     * The index must be an ordinal from getIdentifier; any other value outside the enum's range
     * throws ArrayIndexOutOfBoundsException.
     */
    override fun getType(index: Int): SurveyTransactionMap.Type {
        return SurveyTransactionMap.Type.values()[index]
    }

    override fun getIdentifier(value: SurveyTransaction): Int {
        return when {
            // A question id of Long.MAX_VALUE is checked first and maps to EMPTY whatever its
            // response type.
            value.question.id == Long.MAX_VALUE -> SurveyTransactionMap.Type.EMPTY.ordinal
            else -> when (value.question.response.type) {
                ResponseType.ACTION -> SurveyTransactionMap.Type.ACTION
                ResponseType.ACTION_SUBMIT -> SurveyTransactionMap.Type.SUBMIT
                ResponseType.ACTION_CANCEL -> SurveyTransactionMap.Type.ACTION
                ResponseType.ACTION_ACCEPT -> SurveyTransactionMap.Type.ACTION
                ResponseType.ACTION_CANCEL_RATIONALE -> SurveyTransactionMap.Type.ACTION
                ResponseType.NUMERIC -> SurveyTransactionMap.Type.TEXT
                ResponseType.PASSWORD -> SurveyTransactionMap.Type.TEXT
                ResponseType.TEXT -> SurveyTransactionMap.Type.TEXT
                ResponseType.TEXTAREA -> SurveyTransactionMap.Type.TEXT
                ResponseType.RADIO -> SurveyTransactionMap.Type.RADIO
                ResponseType.CHECKBOX -> SurveyTransactionMap.Type.CHECKBOX
                ResponseType.SELECT -> SurveyTransactionMap.Type.SELECT
                ResponseType.IMAGE_RADIO -> SurveyTransactionMap.Type.IMAGE_RADIO
                ResponseType.IMAGE_CHECKBOX -> SurveyTransactionMap.Type.IMAGE_CHECKBOX
                ResponseType.SLIDER -> SurveyTransactionMap.Type.SLIDER
                ResponseType.BARCODE -> SurveyTransactionMap.Type.BARCODE
                ResponseType.IMAGE -> SurveyTransactionMap.Type.IMAGE
                ResponseType.VIDEO -> SurveyTransactionMap.Type.VIDEO
                ResponseType.NONE -> SurveyTransactionMap.Type.NONE
            }.ordinal
        }
    }
}
