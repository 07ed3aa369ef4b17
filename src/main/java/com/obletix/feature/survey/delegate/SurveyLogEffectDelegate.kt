/*
 * Runs log effects as flows that write the error to LogService on the main dispatcher and emit no
 * events back.
 */
package com.obletix.feature.survey.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.feature.survey.domain.Effect
import com.obletix.feature.survey.domain.Event
import com.obletix.log.LogService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SurveyLogEffectDelegate(
    private val log: LogService
) : FlowEffect<Effect.Log, Event> {

    override fun effect(effect: Effect.Log): Flow<Event> {
        return when (effect) {
            is Effect.Log.Error -> onError(effect.error)
        }
    }

    /**
     * The flow body runs only when collected, so nothing is logged until the effect runner
     * collects it.
     */
    private fun onError(error: Throwable): Flow<Event> = flow<Event> {
        log.error(error)
    }.flowOn(Dispatchers.Main)

}
