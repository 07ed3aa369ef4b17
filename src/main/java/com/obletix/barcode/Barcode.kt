/*
 * Serializable pairing of a barcode's type with its string value.
 */
package com.obletix.barcode

import kotlinx.serialization.Serializable

@Serializable
data class Barcode(
    val type: BarcodeType,
    val value: String
)
