/*
 * Builds the first model and effects. If data isn't loaded yet, it marks work in progress and
 * requests Effect.Init; otherwise it clears the progress flag and requests nothing.
 */
package com.obletix.app.update

import com.obletix.app.update.domain.Effect
import com.obletix.app.update.domain.Model
import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowInit.First

class AppUpdateInit : FlowInit<Model, Effect> {
  override fun init(model: Model): FlowInit.First<Model, Effect> = when {
    !model.isDataLoaded -> {
      First(
        model = model.copy(isInProgress = true),
        effects = setOf(
          Effect.Init
        )
      )
    }
    else -> First(model = model.copy(isInProgress = false))
  }
}
