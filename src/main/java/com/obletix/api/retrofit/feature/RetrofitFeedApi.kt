/*
 * Loads feed cards for a location from the Retrofit service, converts them into domain cards, and
 * hides cards by id. getCardList wraps the raw call in ResponseParser to get an Either, then
 * passes each returned model through getCard. getCard fetches a chart first when a poll has a
 * submission. Cards that come out as UnknownCard are dropped from the result. hideCard reports
 * true only for HTTP code 200.
 */
package com.obletix.api.retrofit.feature

import arrow.core.Either

import com.obletix.api.ApiError
import com.obletix.api.feature.FeedApi
import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.FeedCardConverter
import com.obletix.api.retrofit.error.ResponseParser
import com.obletix.api.retrofit.obletix.ObletixApi
import com.obletix.api.retrofit.obletix.model.CardRestModel
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import com.obletix.log.LogService

internal class RetrofitFeedApi(
    private val api: ObletixApi,
    private val log: LogService,
    private val parser: ResponseParser
) : FeedApi {

    private val converter: Converter<CardRestModel, FeedCard> = FeedCardConverter()

    override suspend fun getCardList(location: Location): Either<ApiError, List<FeedCard>> =
        when (val result = parser.toEither {
            api.getCardList(
                latitude = location.coordinates.first.toPlainString(),
                longitude = location.coordinates.second.toPlainString()
            )
        }) {
            is Either.Left -> result
            is Either.Right -> Either.right(result.b.data.map { model -> getCard(model) }.filterNot { card -> card is FeedCard.UnknownCard })
        }

    override suspend fun hideCard(id: String): Either<ApiError, Boolean> =
        parser.toEither {
            api.hideCard(id)
        }.map { response -> response.code == 200 }

    // Cards with a submitted poll get their chart image fetched before conversion;
    // a failed fetch yields an unknown card.
    internal suspend fun getCard(model: CardRestModel): FeedCard {
        val poll = model.poll
        if (poll == null || poll.submission == null) {
            return converter.convert(model)
        } else {
            return parser.toEither {
                // A missing poll or question id falls back to 0L, and the chart request is still
                // sent.
                val pollId = poll.id ?: 0L
                val questionId = poll.question?.id ?: 0L
                api.getPollChart(pollId, questionId)
            }.fold({
                // The error is only logged; the caller sees no failure for this card.
                log.error(it)
                FeedCard.UnknownCard
            }, { response ->
                val chart = response.data
                // Only the poll chart is replaced; every other field still comes from the feed
                // response.
                converter.convert(model.copy(poll = poll.copy(chart = chart)))
            })
        }
    }
}
