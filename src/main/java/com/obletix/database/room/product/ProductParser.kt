/*
 * Converts products and images between their domain objects and Room rows. A product row stores no
 * images, so parse takes them already converted. Each image row stores the barcode it belongs to.
 */
package com.obletix.database.room.product

import com.obletix.barcode.Barcode
import com.obletix.barcode.BarcodeType
import com.obletix.media.MediaImage
import com.obletix.product.Product

internal class ProductParser {
    /**
     * The barcode argument, not product.barcode, supplies the key columns.
     */
    fun compose(barcode: Barcode, product: Product): ProductRoomEntry = ProductRoomEntry(
        barcode_type = barcode.type.value,
        barcode_value = barcode.value,
        brand = product.brand,
        manufacturer = product.manufacturer,
        product = product.product
    )

    /**
     * Convert the image rows first with the single-row parse.
     */
    fun parse(entry: ProductRoomEntry, images: List<MediaImage>): Product = Product(
        barcode = Barcode(toBarcodeType(entry.barcode_type), entry.barcode_value),
        brand = entry.brand,
        manufacturer = entry.manufacturer,
        product = entry.product,
        images = images
    )

    /**
     * The id stays at its default of 0, so each insert gets a new key.
     */
    fun compose(barcode: Barcode, image: MediaImage): ProductImageRoomEntry = ProductImageRoomEntry(
        barcode_type = barcode.type.value,
        barcode_value = barcode.value,
        url = image.url,
        width = image.width,
        height = image.height
    )

    fun parse(entry: ProductImageRoomEntry): MediaImage = MediaImage(
        url = entry.url,
        width = entry.width,
        height = entry.height
    )

    /**
     * A stored type string that matches no BarcodeType value becomes UNKNOWN instead of failing.
     */
    private fun toBarcodeType(value: String) : BarcodeType = BarcodeType.values()
        .find { it.value == value } ?: BarcodeType.UNKNOWN
}
