/*
 * Implements SubmissionApi on top of the Retrofit ObletixApi client. Each method builds a request
 * model from domain values and runs the call through ResponseParser.toEither, so a failure comes
 * back as an ApiError on the left. On success, the response's data field is mapped back into
 * domain types by the two converters held as fields. Answer lists are stamped with the submission
 * id before conversion.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either

import com.obletix.api.ApiError
import com.obletix.api.feature.SubmissionApi
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.SubmissionAnswerConverter
import com.obletix.api.retrofit.converter.SubmissionConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.SubmissionAnswerRestModel
import com.obletix.api.retrofit.obletix.model.SubmissionRestModel
import com.obletix.api.retrofit.obletix.request.SubmissionCreateRequest
import com.obletix.api.retrofit.obletix.request.SubmissionUpdateRequest
import com.obletix.api.retrofit.obletix.request.SubmitAnswerListRequest
import com.obletix.location.Location
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SubmissionStatus

class RetrofitSubmissionApi(
    private val api: ObletixApi,
    private val parser : ResponseParser
) : SubmissionApi {
    /**
     * Both converters are created once per instance and shared by every call below.
     */
    private val answer: Converter<SubmissionAnswerRestModel, SubmissionAnswer>     = SubmissionAnswerConverter()
    private val submission: Converter<SubmissionRestModel, Submission> = SubmissionConverter()

    override suspend fun createSubmission(
        survey: Long,
        location: Location
    ): Either<ApiError, Submission> {
        // The coordinates split into lat and lng, and toPlainString sends them in plain decimal
        // form rather than exponent notation.
        val (lat, lng) = location.coordinates
        val request = SubmissionCreateRequest(SubmissionCreateRequest.SubmissionRequest(
            lat = lat.toPlainString(),
            lng = lng.toPlainString()
        ))
        return parser.toEither { api.createSubmission(survey, request) }.map {
            submission.convert(it.data)
        }
    }

    override suspend fun getSubmission(id: Long): Either<ApiError, Submission> =
        parser.toEither { api.getSubmission(id) }.map {
            submission.convert(it.data)
        }

    override suspend fun getSubmissionAnswerList(id: Long): Either<ApiError, List<SubmissionAnswer>> =
        parser.toEither { api.getSubmissionAnswerList(id) }.map {
            // Each returned answer gets its submission field set to the requested id before
            // conversion, so every converted answer carries the caller's id whatever the server
            // put there.
            it.data.map { answer.convert(it.copy(submission = id)) }
        }

    override suspend fun setSubmissionAnswerList(
        id: Long,
        list: List<SubmissionAnswer>
    ): Either<ApiError, List<SubmissionAnswer>> {
        val request = SubmitAnswerListRequest(list.map { it.toRest() })
        return parser.toEither { api.submitSubmissionAnswerList(id, request) }.map {
            it.data.map { answer.convert(it.copy(submission = id)) }
        }
    }

    override suspend fun setSubmissionStatus(
        id: Long,
        status: SubmissionStatus
    ): Either<ApiError, Submission> {
        // A status with no change keyword fails locally with a ParseError, and no request is sent.
        val change = status.toChange() ?: return Either.left(ApiError.ParseError("Unknown submission " +
            "status change request $status"))

        val request = SubmissionUpdateRequest(SubmissionUpdateRequest.SubmissionRequest(change))
        return parser.toEither { api.updateSubmission(id, request) }.map {
            submission.convert(it.data)
        }
    }

    /**
     * A null image or video URL is sent as an empty string, and createdAt is sent in its toString
     * form.
     */
    private fun SubmissionAnswer.toRest(): SubmissionAnswerRestModel {
        return SubmissionAnswerRestModel(
            question_id           = question,
            answered_at_local     = createdAt.toString(),
            response_content_type = format,
            response_text         = value,
            response_multiple     = values,
            response_image        = imageUrl ?: "",
            response_video        = videoUrl ?: ""
        )
    }

    /**
     * Maps a target status to the keyword the update endpoint expects, so DRAFT sends "cancel".
     * Any status not listed yields null, which setSubmissionStatus turns into an error.
     */
    private fun SubmissionStatus.toChange(): String? {
        return when (this) {
            SubmissionStatus.DRAFT         -> "cancel"
            SubmissionStatus.INELIGIBLE    -> "screen_out"
            SubmissionStatus.COMPLETED     -> "complete"
            SubmissionStatus.NOT_APPROVED  -> "not_approve"
            else                           -> null
        }
    }
}
