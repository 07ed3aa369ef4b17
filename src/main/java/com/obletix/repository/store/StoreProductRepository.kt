/*
 * Serves products by barcode through a Store. The fetcher asks ProductApi and unwraps its result
 * with rightOrThrow, and ProductDatabase is the source of truth, supplying change streams, storing
 * fetched products and deleting entries. stream turns a repository request into a Store request
 * and maps each emitted Store response back to a RepositoryResponse.
 */
package com.obletix.repository.store

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.obletix.api.feature.ProductApi
import com.obletix.arrow.rightOrThrow
import com.obletix.barcode.Barcode
import com.obletix.database.ProductDatabase
import com.obletix.product.Product
import com.obletix.product.ProductRepository
import com.obletix.repository.RepositoryRequest
import com.obletix.repository.RepositoryResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StoreProductRepository(
    private val api: ProductApi,
    private val database: ProductDatabase
) : ProductRepository {
    /**
     * The database writer receives each fetched product, and readers then see it through
     * database::changes.
     */
    private val store: Store<Barcode, Product> =
        StoreBuilder.from(
            fetcher = Fetcher.of { key ->
                api.getProduct(key).rightOrThrow()
            },
            sourceOfTruth = SourceOfTruth.of(reader = database::changes, writer = database::set, delete = database::delete)
        ).build()

    override fun stream(request: RepositoryRequest<Barcode>): Flow<RepositoryResponse<Product>> =
        store.stream(request.toStoreRequest()).map { it.toRepositoryResponse() }
}
