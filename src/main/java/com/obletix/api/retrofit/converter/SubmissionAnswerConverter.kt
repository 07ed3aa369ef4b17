/*
 * Rebuilds a SubmissionAnswer from a SubmissionAnswerRestModel and marks every result as
 * SyncState.Completed. The answer timestamp is parsed with toOffsetDateTime when present.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.SubmissionAnswerRestModel
import com.obletix.api.retrofit.toOffsetDateTime
import com.obletix.submission.SubmissionAnswer
import com.obletix.sync.SyncState

import org.threeten.bp.OffsetDateTime

class SubmissionAnswerConverter : Converter<SubmissionAnswerRestModel, SubmissionAnswer> {
    override fun convert(value: SubmissionAnswerRestModel): SubmissionAnswer {
        // Missing submission or question ids become Long.MIN_VALUE. A missing answered_at_local
        // falls back to the time of conversion, so converting the same model twice can give
        // different createdAt values. The response fields are copied with no defaults.
        return SubmissionAnswer(
            submission = value.submission ?: Long.MIN_VALUE,
            question = value.question_id ?: Long.MIN_VALUE,
            createdAt = value.answered_at_local?.toOffsetDateTime() ?: OffsetDateTime.now(),
            format = value.response_content_type,
            value = value.response_text,
            values = value.response_multiple,
            imageUrl = value.response_image,
            videoUrl = value.response_video,
            syncState = SyncState.Completed
        )
    }
}
