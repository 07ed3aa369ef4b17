/*
 * Reduces each Event to a new Model copy. Only StartUpdate also requests an effect, Effect.Update.
 * InitComplete stores the loaded source and marks data loaded. UpdateComplete and Error both end
 * the progress state set by Init or StartUpdate.
 */
package com.obletix.app.update

import com.obletix.app.update.domain.Effect
import com.obletix.app.update.domain.Event
import com.obletix.app.update.domain.Model
import com.obletix.architecture.FlowUpdate

class AppUpdateUpdate : FlowUpdate<Model, Event, Effect> {
  override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
    is Event.InitComplete -> onInitComplete(model, event)
    is Event.StartUpdate -> onStartUpdate(model)
    is Event.UpdateComplete -> onUpdateComplete(model)
    is Event.Error -> onError(model, event)
  }

  private fun onInitComplete(model: Model, event: Event.InitComplete): FlowUpdate.Result<Model, Effect> = next(
    model.copy(
      isDataLoaded = true,
      isInProgress = false,
      source = event.source
    )
  )

  /**
   * Progress is set before the effect runs, so the view disables the button until UpdateComplete
   * or Error arrives.
   */
  private fun onStartUpdate(model: Model): FlowUpdate.Result<Model, Effect> = next(
    model.copy(isInProgress = true),
    Effect.Update
  )

  private fun onUpdateComplete(model: Model): FlowUpdate.Result<Model, Effect> = next(model.copy(isInProgress = false))

  /**
   * The error stays in the model, and no handler here clears it, so later models still carry it.
   */
  private fun onError(model: Model, event: Event.Error): FlowUpdate.Result<Model, Effect> = next(
    model.copy(
      isInProgress = false,
      error = event.error
    )
  )
}
