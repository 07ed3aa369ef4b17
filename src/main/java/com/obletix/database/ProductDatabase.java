/*
 * Keys products by Barcode: suspending set and delete write a barcode's product, and
 * changes(barcode) streams that product as a Flow.
 */
package com.obletix.database;

import com.obletix.barcode.Barcode;
import com.obletix.product.Product;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ProductDatabase {

    Object delete(Barcode barcode, Continuation<? super Unit> continuation);

    Flow<Product> changes(Barcode barcode);

    Object set(Barcode barcode, Product product, Continuation<? super Unit> continuation);
}
