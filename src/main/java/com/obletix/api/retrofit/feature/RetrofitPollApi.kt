/*
 * Submits a user's answer to a poll together with the device position and returns the stored
 * submission. Coordinates and answer text are packed into a request model, sent through
 * ResponseParser into an Either, and the payload becomes a domain Submission.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.PollApi
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.SubmissionConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.PollSubmissionRestModel
import com.obletix.api.retrofit.obletix.model.SubmissionAnswerRestModel
import com.obletix.api.retrofit.obletix.model.SubmissionRestModel
import com.obletix.api.retrofit.obletix.request.SubmitPollAnswerRequest
import com.obletix.location.Location
import com.obletix.poll.Poll
import com.obletix.submission.Submission

class RetrofitPollApi(
        private val api: ObletixApi,
        private val parser: ResponseParser
) : PollApi {

    private val submission: Converter<SubmissionRestModel, Submission> = SubmissionConverter()

    override suspend fun setPollAnswer(poll: Poll, location: Location, answer: String): Either<ApiError, Submission> {
        val (latitude, longitude) = location.coordinates

        val request = SubmitPollAnswerRequest(PollSubmissionRestModel(
                lat = latitude.toPlainString(),
                lng = longitude.toPlainString(),
                answer = SubmissionAnswerRestModel(
                        question_id = poll.question.id,
                        response_text = answer
                )
        ))

        // Errors stay on the Left side; only a successful response's data is converted.
        return parser.toEither { api.setPollSubmissionAnswer(poll.id, request) }.map { submission.convert(it.data) }
    }
}
