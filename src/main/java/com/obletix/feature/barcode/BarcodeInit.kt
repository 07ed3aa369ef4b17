package com.obletix.feature.barcode

import com.obletix.architecture.FlowInit
import com.obletix.feature.barcode.domain.Effect
import com.obletix.feature.barcode.domain.Model
import com.obletix.feature.barcode.domain.ProductState

class BarcodeInit : FlowInit<Model, Effect> {

    /**
     * Every product state issues Effect.Init, so a NotFound or Loaded model is still refreshed;
     * loading is true only for Loading.
     */
    override fun init(model: Model): First<Model, Effect> = when (model.product) {
        ProductState.Loading -> first(model.copy(loading = true), Effect.Init(model.barcode))
        ProductState.NotFound -> first(model.copy(loading = false), Effect.Init(model.barcode))
        is ProductState.Loaded -> first(model.copy(loading = false), Effect.Init(model.barcode))
    }

}
