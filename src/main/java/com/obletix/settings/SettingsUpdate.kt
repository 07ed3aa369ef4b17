/*
 * Folds settings events into the model: DataChanged replaces the stored version, and clicks are
 * handed to a delegate that owns that logic.
 */
package com.obletix.settings

import com.obletix.architecture.FlowUpdate
import com.obletix.settings.delegate.SettingsClickUpdateDelegate
import com.obletix.settings.domain.Effect
import com.obletix.settings.domain.Event
import com.obletix.settings.domain.Model

class SettingsUpdate: FlowUpdate<Model, Event, Effect> {

    private val click = SettingsClickUpdateDelegate()

    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> =
        when (event) {
            is Event.DataChanged -> onDataChanged(model, event)
            is Event.Click -> click.update(model, event)
        }

    /**
     * Only version changes, and the model's other fields are copied unchanged before being passed
     * to next.
     */
    private fun onDataChanged(model: Model, changed: Event.DataChanged): FlowUpdate.Result<Model, Effect> =
        next(model.copy(
            version = changed.version
        ))
}
