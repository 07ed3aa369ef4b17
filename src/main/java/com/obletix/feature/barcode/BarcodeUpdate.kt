/*
 * Turns each barcode-screen event into a new Model and effects. Errors and product lookups are
 * handled here, and every click is passed to ClickBarcodeUpdate.
 */
package com.obletix.feature.barcode

import com.obletix.architecture.FlowUpdate.Result

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.barcode.delegate.ClickBarcodeUpdate
import com.obletix.feature.barcode.domain.Effect
import com.obletix.feature.barcode.domain.Event
import com.obletix.feature.barcode.domain.Model
import com.obletix.feature.barcode.domain.ProductState

internal class BarcodeUpdate : FlowUpdate<Model, Event, Effect> {

    private val click = ClickBarcodeUpdate()

    override fun update(model: Model, event: Event): Result<Model, Effect> {
        return when (event) {
            is Event.Error -> onError(model, event)
            is Event.ProductUpdated -> onProductUpdated(model, event)
            Event.ProductNotFound -> onProductNotFound(model)
            is Event.Click -> click.update(model, event)
        }
    }

    private fun onError(model: Model, e: Event.Error): Result<Model, Effect> {
        // An error stops progress and stores the message, but leaves the product state as it was.
        return next(model.copy(isInProgress = false, error = e.message))
    }

    private fun onProductUpdated(model: Model, e: Event.ProductUpdated): Result<Model, Effect> {
        // An update whose product equals the one already loaded returns empty(), so repeated
        // identical emissions produce no new model.
        if (model.product is ProductState.Loaded && model.product.product == e.product) {
            return empty()
        }

        // A new product also clears any earlier error and the progress flag.
        return next(model.copy(isInProgress = false, product = ProductState.Loaded(e.product), error = null))
    }

    private fun onProductNotFound(model: Model): Result<Model, Effect> {
        // NotFound applies only while still loading; once the product is Loaded, a later NotFound
        // is ignored and the shown product stays.
        if (model.product != ProductState.Loading) {
            return empty()
        }

        return next(model.copy(isInProgress = false, product = ProductState.NotFound, error = null))
    }
}
