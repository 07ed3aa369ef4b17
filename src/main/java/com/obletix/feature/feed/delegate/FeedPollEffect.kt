package com.obletix.feature.feed.delegate

import arrow.core.Either
import arrow.core.flatMap

import com.obletix.api.feature.PollApi
import com.obletix.architecture.FlowEffect
import com.obletix.database.FeedDatabase
import com.obletix.feature.feed.domain.Effect
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feed.FeedCard
import com.obletix.location.Location
import com.obletix.location.LocationService
import com.obletix.log.LogService
import com.obletix.poll.Poll
import com.obletix.submission.Submission

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Poll specific feed effect
 *
 * @property api: [PollApi] feature to resolve poll related queries
 * @property database: [FeedDatabase] to resolve feed data
 * @property location: [LocationService] to get the last known location
 * @property log: [LogService] to output logs
 */
class FeedPollEffect(
    private val api: PollApi,
    private val database: FeedDatabase,
    private val location: LocationService,
    private val log: LogService
) : FlowEffect<Effect.Poll, Event> {

    /**
     * Set the specified [answer] on the specified [poll] within the geographical location [location].
     * Api errors are logged.
     *
     * @param location: [Location] [Entity] based location entity sent along with the answer
     * @param poll: [Poll] [Entity] to set the specified [answer] on
     * @param answer: [answer] string to set on the specified [poll]
     * @return [Either] [FeedError.Api] on error or [Submission] [Entity] on success
     */
    private suspend fun setAnswer(location: Location, poll: Poll, answer: String): Either<FeedError.Api, Submission> {
        // API failures are logged here before being wrapped as FeedError.Api. Location failures in
        // onSubmit are converted without logging.
        val answerSet = api.setPollAnswer(poll, location, answer)
        if (answerSet is Either.Left) {
            log.error(answerSet.a)
        }
        return answerSet.mapLeft {
            FeedError.Api(it)
        }
    }

    /**
     * Submit the specified [answer] for the [card] and either remove the card on success or return an error event on
     * failure.
     *
     * @param card [FeedCard.PollCard] to answer which will result in the removal of the card from
     *        the feed when successful
     * @return [Event.Poll.SubmitComplete] on success, otherwise [Event.ErrorTriggered]
     */
    private suspend fun onSubmit(card: FeedCard.PollCard, answer: String): Event {
        // Location is resolved first. If it fails, flatMap short-circuits and no answer is sent to
        // the API.
        val answerSubmit = location.getLastKnownLocation()
            .mapLeft {
                FeedError.Location(it)
            }
            .fold({ Either.Left(it) }) {
                setAnswer(it, card.poll, answer)
            }
        // The local card is deleted only after the API accepted the answer. On any failure it
        // stays in the database.
        if (answerSubmit.isRight()) {
            database.delete(card.id)
        }
        // Left becomes ErrorTriggered carrying the FeedError.Location or FeedError.Api. Right
        // becomes SubmitComplete, and the Submission is dropped.
        return answerSubmit.fold(
            { Event.ErrorTriggered(it) },
            { Event.Poll.SubmitComplete }
        )
    }

    /**
     * Trigger an effect based on [effect] the specified poll related [Effect] to trigger.
     *
     * @param effect: specified [Effect.Poll] to trigger
     * @return [Flow] of [Event] indicating the result of the [effect] evaluation
     */
    override fun effect(effect: Effect.Poll): Flow<Event> = when (effect) {
        is Effect.Poll.Submit -> flow {
            // Exactly one Event is emitted per Submit. The location, network and database work
            // runs on Dispatchers.IO.
            emit(onSubmit(effect.card, effect.answer))
        }.flowOn(Dispatchers.IO)
    }
}
