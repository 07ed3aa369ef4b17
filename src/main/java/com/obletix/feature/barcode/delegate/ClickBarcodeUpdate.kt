/*
 * Turns confirm and cancel clicks into a new model plus an effect. Each handler sets isInProgress,
 * so a further click while one is pending gets empty() instead of a second effect.
 */
package com.obletix.feature.barcode.delegate

import com.obletix.architecture.FlowUpdate.Result

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.barcode.domain.Effect
import com.obletix.feature.barcode.domain.Event
import com.obletix.feature.barcode.domain.Model

internal class ClickBarcodeUpdate : FlowUpdate<Model, Event.Click, Effect> {

    override fun update(model: Model, event: Event.Click): Result<Model, Effect> = when (event) {
        Event.Click.Confirm -> onConfirm(model)
        Event.Click.Cancel -> onCancel(model)
    }

    private fun onCancel(model: Model): Result<Model, Effect> {
        // While a previous click is still in progress, a repeated click returns empty() and emits
        // no second Cancel.
        if (model.isInProgress) return empty()
        val next = model.copy(isInProgress = true)
        return next(next, Effect.Cancel)
    }

    private fun onConfirm(model: Model): Result<Model, Effect> {
        if (model.isInProgress) return empty()
        val next = model.copy(isInProgress = true)
        // The barcode comes from the incoming model, which copy leaves unchanged.
        return next(next, Effect.Confirm(model.barcode))
    }

}
