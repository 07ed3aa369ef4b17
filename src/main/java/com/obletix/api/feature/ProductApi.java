package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.barcode.Barcode;
import com.obletix.product.Product;

import kotlin.coroutines.Continuation;

/**
 * Looks up a product by barcode; failure comes back as an ApiError.
 */
public interface ProductApi {
    Object getProduct(Barcode barcode, Continuation<? super Either<? extends ApiError, Product>> continuation);
}
