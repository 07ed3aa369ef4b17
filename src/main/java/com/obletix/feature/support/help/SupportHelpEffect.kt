/*
 * Runs the one support action requested at start. The Init effect opens either a new chat request
 * or the help center through SupportHub, then calls onComplete. The returned flow emits no events,
 * so the caller learns that the action finished only through the callback.
 */
package com.obletix.feature.support.help

import com.obletix.architecture.FlowEffect
import com.obletix.feature.support.help.domain.Effect
import com.obletix.feature.support.help.domain.Event
import com.obletix.support.SupportHub
import com.obletix.support.SupportType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class SupportHelpEffect(private val support: SupportHub, private val onComplete: () -> Unit) : FlowEffect<Effect, Event> {
    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        is Effect.Init -> flow<Event> {
            onInit(effect.type)
        }
    }

    private suspend fun onInit(type: SupportType) {
        // The hub calls and onComplete both run on the main dispatcher, whatever dispatcher
        // collects the flow.
        withContext(Dispatchers.Main) {
            when(type) {
                SupportType.Chat -> support.newRequest()
                SupportType.FAQ -> support.showHelpCenter()
            }
            // Called after either branch, so completion is reported for chat and FAQ alike.
            onComplete()
        }
    }
}
