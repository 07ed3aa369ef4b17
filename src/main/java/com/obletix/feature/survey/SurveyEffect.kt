/*
 * Turns survey effects into flows of events. Init streams the cached survey and maps each
 * repository response to an event, CreteSubmission makes one create call and emits a single event,
 * and Log and Navigate are passed to their delegates. Errors from both sources become SurveyError
 * through two overloads, one for typed SubmissionError values and one for raw throwables.
 */
package com.obletix.feature.survey

import arrow.core.Either

import com.obletix.api.ApiError
import com.obletix.architecture.FlowEffect
import com.obletix.feature.survey.delegate.SurveyLogEffectDelegate
import com.obletix.feature.survey.delegate.SurveyNavigateEffectDelegate
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Event
import com.obletix.feature.survey.domain.data.SurveyError
import com.obletix.location.LocationError
import com.obletix.log.LogService
import com.obletix.navigation.Navigator
import com.obletix.repository.RepositoryRequest
import com.obletix.repository.RepositoryResponse
import com.obletix.submission.SubmissionError
import com.obletix.submission.SubmissionRepository
import com.obletix.survey.SurveyRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class SurveyEffect(
    logs: LogService,
    navigator: Navigator,
    private val submission: SubmissionRepository,
    private val survey: SurveyRepository
) : FlowEffect<Effect, Event> {

    private val log = SurveyLogEffectDelegate(logs)
    private val navigate = SurveyNavigateEffectDelegate(navigator)

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        is Effect.Init -> onInit(effect.id)
        is Effect.CreteSubmission -> onCreteSubmission(effect.id)
        is Effect.Log -> log.effect(effect)
        is Effect.Navigate -> navigate.effect(effect)
    }

    /**
     * Loading events carry the requested id, and an Empty response becomes SurveyNotFound rather
     * than an Error event.
     */
    private fun onInit(id: Long): Flow<Event> = survey
        .stream(RepositoryRequest.Cached(id, true))
        .map { response -> when (response) {
            is RepositoryResponse.Loading -> Event.Loading(id)
            is RepositoryResponse.Data -> Event.DataChanged(response.value)
            is RepositoryResponse.Error -> Event.Error(toSurveyError(response.error))
            is RepositoryResponse.Empty -> Event.SurveyNotFound
        }}

    /**
     * Emits exactly one event each time it is collected: Left becomes Error and Right becomes
     * SubmissionCreated. Because the flow is cold, collecting it again calls create again.
     */
    private fun onCreteSubmission(id: Long): Flow<Event> = flow {
        when (val either = submission.create(id)) {
            is Either.Left -> emit(Event.Error(toSurveyError(either.a)))
            is Either.Right -> emit(Event.SubmissionCreated(either.b))
        }
    }

    /**
     * Maps each SubmissionError case one-to-one onto the matching SurveyError case.
     */
    private fun toSurveyError(e: SubmissionError): SurveyError = when (e) {
        is SubmissionError.Api -> SurveyError.Api(e.error)
        is SubmissionError.Location -> SurveyError.Location(e.error)
        is SubmissionError.Unknown -> SurveyError.Unknown(e.message)
    }

    /**
     * Used for stream errors: ApiError and LocationError keep their kind, and any other throwable
     * becomes Unknown with its message, which may be null.
     */
    private fun toSurveyError(e: Throwable): SurveyError = when (e) {
        is ApiError -> SurveyError.Api(e)
        is LocationError -> SurveyError.Location(e)
        else -> SurveyError.Unknown(e.message)
    }
}
