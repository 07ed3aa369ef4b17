/*
 * Implements ProductDatabase on top of the product and image DAOs. Reads observe the product row
 * and attach its images. Writes upsert the product and then replace its image set.
 */
package com.obletix.database.room.product

import com.obletix.barcode.Barcode
import com.obletix.database.ProductDatabase
import com.obletix.product.Product

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomProductDatabase(
    private val product: ProductDataBinding,
    private val image: ProductImageDataBinding
) : ProductDatabase {

    private val parser by lazy { ProductParser() }

    override fun changes(barcode: Barcode): Flow<Product> {
        return product
            .changes(barcode.type.value, barcode.value)
            .map { entry ->
                val images = image.get(entry.barcode_type, entry.barcode_value)
                    .map{ parser.parse(it) }
                parser.parse(entry, images)
            }
    }

    override suspend fun set(barcode: Barcode, product: Product) {
        // The product upsert and the image replacement run as two separate transactions, product
        // first.
        this.product.upsert(parser.compose(barcode, product))
        image.set(barcode, product.images.map{ parser.compose(barcode, it) })
    }

    override suspend fun delete(barcode: Barcode) {
        product.delete(barcode.type.value, barcode.value)
    }
}
