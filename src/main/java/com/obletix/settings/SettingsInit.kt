/*
 * On start, clears the in-progress flag, keeps the rest of the model and schedules Effect.Init
 * once, which yields the version name.
 */
package com.obletix.settings

import com.obletix.architecture.FlowInit
import com.obletix.settings.domain.Effect
import com.obletix.settings.domain.Model

class SettingsInit: FlowInit<Model, Effect> {

    override fun init(model: Model): FlowInit.First<Model, Effect> =
        FlowInit.First(
            model = model.copy(isInProgress = false),
            effects = setOf(Effect.Init)
        )
}
