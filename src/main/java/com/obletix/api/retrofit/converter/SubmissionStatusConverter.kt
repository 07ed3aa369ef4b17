/*
 * Resolves a status string to a SubmissionStatus by exact match on value.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.submission.SubmissionStatus

class SubmissionStatusConverter : Converter<String, SubmissionStatus> {
    override fun convert(value: String): SubmissionStatus {
        // Strings that match no constant map to UNKNOWN.
        return SubmissionStatus.values().firstOrNull { it.value == value } ?: SubmissionStatus.UNKNOWN
    }
}
