/*
 * Room entity for one product, with barcode type and value as its composite primary key, so each
 * barcode has at most one row.
 */
package com.obletix.database.room.product

import androidx.room.Entity
import androidx.room.Index

@Entity(tableName = "products",
    indices = [Index("barcode_type", "barcode_value")],
    primaryKeys = ["barcode_type", "barcode_value"]
)
class ProductRoomEntry (
    val barcode_type: String,
    val barcode_value: String,
    val brand: String,
    val manufacturer: String?,
    val product: String
)
