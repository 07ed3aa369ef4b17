/*
 * Serializable result of a product lookup: still Loading, NotFound, or Loaded holding the found
 * Product.
 */
package com.obletix.feature.barcode.domain

import com.obletix.product.Product
import kotlinx.serialization.Serializable

@Serializable
sealed class ProductState {

    @Serializable
    object Loading: ProductState()

    @Serializable
    object NotFound: ProductState()

    @Serializable
    data class Loaded(
        val product: Product
    ): ProductState()
}
