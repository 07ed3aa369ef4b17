/*
 * Maps a SubmissionRestModel to a Submission, resolving its status string through a
 * SubmissionStatusConverter held for this instance.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.SubmissionRestModel
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionStatus

class SubmissionConverter : Converter<SubmissionRestModel, Submission> {
    private val status: Converter<String, SubmissionStatus> = SubmissionStatusConverter()

    override fun convert(value: SubmissionRestModel): Submission {
        // A missing id becomes Long.MIN_VALUE, and a missing status is resolved from an empty
        // string. The reject reason becomes the message, or an empty string when it is absent.
        return Submission(
            id = value.id ?: Long.MIN_VALUE,
            status = status.convert(value.status ?: ""),
            message = value.reject_reason ?: ""
        )
    }
}
