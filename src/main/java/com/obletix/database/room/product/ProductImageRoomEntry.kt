/*
 * Room entity for one product image, linked to its product by indexed barcode type and value
 * columns.
 */
package com.obletix.database.room.product

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "product_images",
    indices = [Index("barcode_type", "barcode_value")]
)
class ProductImageRoomEntry (
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val barcode_type: String,
    val barcode_value: String,
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0
)
