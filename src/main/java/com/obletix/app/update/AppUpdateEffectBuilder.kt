/*
 * Runs the app update screen's side effects by calling AppUpdate and reporting each result back as
 * a single Event.
 */
package com.obletix.app.update

import com.obletix.app.update.domain.Effect
import com.obletix.app.update.domain.Event
import com.obletix.architecture.FlowEffect
import com.obletix.update.AppUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppUpdateEffectBuilder(private val update: AppUpdate) : FlowEffect<Effect, Event> {
  /**
   * Each flow is cold, so AppUpdate is only called when the flow is collected.
   */
  override fun effect(effect: Effect): Flow<Event> = when (effect) {
    is Effect.Init -> flow {
      emit(Event.InitComplete(update.getUpdateSource()))
    }
    is Effect.Update -> flow {
      emit(Event.UpdateComplete(update.startUpdate()))
    }
  }
}
