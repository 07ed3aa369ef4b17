/*
 * Room DAO for the products table, keyed by barcode type and value, with observation, deletion and
 * an insert-or-update built on the inherited insert and update.
 */
package com.obletix.database.room.product

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding

import kotlinx.coroutines.flow.Flow

@Dao
interface ProductDataBinding : EntityDataBinding<ProductRoomEntry> {

    @Query("SELECT * FROM products WHERE barcode_type = :barcodeType AND barcode_value = :barcodeValue")
    fun changes(barcodeType: String, barcodeValue: String): Flow<ProductRoomEntry>

    /**
     * Returns the number of rows removed, at most 1 because barcode type and value form the
     * primary key.
     */
    @Query("DELETE FROM products WHERE barcode_type = :barcodeType AND barcode_value = :barcodeValue")
    suspend fun delete(barcodeType: String, barcodeValue: String): Int

    /**
     * Keeps the failed insert and the following update in one transaction.
     */
    @Transaction
    suspend fun upsert(entry: ProductRoomEntry) {
        // -1 means the row was not inserted, so update the existing one instead
        if (insert(entry) == -1L) {
            update(entry)
        }
    }
}
