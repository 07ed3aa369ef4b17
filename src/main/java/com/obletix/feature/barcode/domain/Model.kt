/*
 * Serializable barcode screen state that by default starts in progress, with the product loading
 * and no error.
 */
package com.obletix.feature.barcode.domain

import com.obletix.barcode.Barcode
import kotlinx.serialization.Serializable

@Serializable
internal data class Model(
    val isInProgress: Boolean = true,
    val barcode: Barcode,
    val product: ProductState = ProductState.Loading,
    val error: String? = null
)
