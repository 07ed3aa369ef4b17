/*
 * Inputs to the barcode flow: confirm and cancel clicks, an error with an optional message, and
 * product lookup outcomes.
 */
package com.obletix.feature.barcode.domain

import com.obletix.product.Product

internal sealed class Event {
    sealed class Click: Event() {
        object Confirm: Click()
        object Cancel: Click()
    }
    data class Error(val message: String?): Event()

    object ProductNotFound: Event()
    data class ProductUpdated(val product: Product): Event()
}
