/*
 * Picks the starting model and effect for the barcode screen. Every product state issues
 * Effect.Init for the model's barcode, so a lookup always starts.
 */
package com.obletix.feature.barcode

import com.obletix.architecture.FlowInit
import com.obletix.architecture.FlowInit.First
import com.obletix.feature.barcode.domain.Effect
import com.obletix.feature.barcode.domain.Model
import com.obletix.feature.barcode.domain.ProductState

internal class BarcodeInit : FlowInit<Model, Effect> {

    override fun init(model: Model): First<Model, Effect> = when (model.product) {
        // Only Loading sets isInProgress to true; NotFound and Loaded clear it, yet they still
        // request a fresh lookup.
        ProductState.Loading -> first(model.copy(isInProgress = true), Effect.Init(model.barcode))
        ProductState.NotFound -> first(model.copy(isInProgress = false), Effect.Init(model.barcode))
        is ProductState.Loaded -> first(model.copy(isInProgress = false), Effect.Init(model.barcode))
    }

}
