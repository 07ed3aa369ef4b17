/*
 * Effect handler for the submission feature that answers every effect with an empty flow, so no
 * events come back.
 */
package com.obletix.feature.submission

import com.obletix.architecture.FlowEffect
import com.obletix.feature.submission.domain.Effect
import com.obletix.feature.submission.domain.Event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class SubmissionEffect : FlowEffect<Effect, Event> {

    override fun effect(effect: Effect): Flow<Event> = emptyFlow()

}
