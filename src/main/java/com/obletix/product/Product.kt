package com.obletix.product

import com.obletix.barcode.Barcode
import com.obletix.media.MediaImage
import kotlinx.serialization.Serializable

/**
 * Product metadata
 *
 * @param barcode Barcode
 * @param images List of product images
 */
@Serializable
data class Product(
    private val barcode: Barcode,
    val brand: String,
    val manufacturer: String?,
    val product: String,
    val images: List<MediaImage>
)
