/*
 * Runs the side effects of the approval screen. The Submit effect builds a flow that pops the
 * navigator and emits no event. flowOn(Dispatchers.Main) makes the pop run on the main thread,
 * whatever dispatcher collects the flow.
 */
package com.obletix.feature.submission.approval

import com.obletix.architecture.FlowEffect
import com.obletix.feature.submission.approval.domain.Effect
import com.obletix.feature.submission.approval.domain.Event
import com.obletix.navigation.Navigator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubmissionApprovalEffect(
    private val navigator: Navigator
) : FlowEffect<Effect, Event> {

    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        Effect.Submit -> flow<Event> {
            navigator.pop()
        }.flowOn(Dispatchers.Main)
    }

}
