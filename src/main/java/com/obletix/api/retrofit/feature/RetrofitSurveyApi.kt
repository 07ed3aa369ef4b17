/*
 * Fetches a survey for a position and the chart image of one survey question. The survey call
 * suspends and returns an Either through ResponseParser. The chart call stays an Rx Single that
 * parses and converts each emitted response.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either
import com.obletix.api.ApiError
import com.obletix.api.feature.SurveyApi
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.MediaImageConverter
import com.obletix.api.retrofit.converter.SurveyConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.MediaImageRestModel
import com.obletix.api.retrofit.obletix.model.SurveyRestModel
import com.obletix.location.Location
import com.obletix.media.MediaImage
import com.obletix.survey.Survey
import io.reactivex.Single

class RetrofitSurveyApi(
        private val api: ObletixApi,
        private val parser: ResponseParser
) : SurveyApi {

    private val survey: Converter<SurveyRestModel, Survey> = SurveyConverter()

    private val image: Converter<MediaImageRestModel, MediaImage> = MediaImageConverter()

    override suspend fun getSurvey(id: Long, location: Location): Either<ApiError, Survey> {
        val (latitude, longitude) = location.coordinates
        // Coordinates are sent as plain decimal strings, in the same format as poll submissions.
        return parser.toEither { api.getSurvey(id, latitude.toPlainString(), longitude.toPlainString()) }.map { survey.convert(it.data) }
    }

    override fun getSurveyQuestionChart(surveyId: Long, questionId: Long): Single<MediaImage> {
        return api.getSurveyQuestionChart(surveyId, questionId)
                .map { parser.parse(it) }
                .map { image.convert(it.data.image ?: throw IllegalArgumentException()) }
    }
}
