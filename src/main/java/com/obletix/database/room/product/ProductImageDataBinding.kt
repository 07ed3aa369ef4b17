/*
 * Room DAO for product images, which are read and replaced as a whole set per barcode.
 */
package com.obletix.database.room.product

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.barcode.Barcode
import com.obletix.database.room.EntityDataBinding

@Dao
interface ProductImageDataBinding : EntityDataBinding<ProductImageRoomEntry> {

    /**
     * Returns an empty list when the barcode has no stored images.
     */
    @Query("SELECT * FROM product_images WHERE barcode_type = :barcodeType AND barcode_value = :barcodeValue")
    suspend fun get(barcodeType: String, barcodeValue: String): List<ProductImageRoomEntry>

    @Query("DELETE FROM product_images WHERE barcode_type = :barcodeType AND barcode_value = :barcodeValue")
    suspend fun delete(barcodeType: String, barcodeValue: String): Int

    // Replaces all stored images of the barcode with the given ones
    @Transaction
    suspend fun set(barcode: Barcode, images: List<ProductImageRoomEntry>) {
        // Deleting first makes set replace the old images instead of adding to them.
        delete(barcode.type.value, barcode.value)
        // An empty list leaves the barcode with no images.
        insert(images)
    }
}
