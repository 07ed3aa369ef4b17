/*
 * Converts repository requests into Store requests and maps Store responses and origins back into
 * repository responses and sources. StoreProductRepository applies these on both sides of
 * store.stream.
 */
package com.obletix.repository.store

import com.dropbox.android.external.store4.ResponseOrigin
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.obletix.repository.RepositoryRequest
import com.obletix.repository.RepositoryResponse
import com.obletix.repository.RepositorySource

/**
 * NoNewData becomes Empty, and Error.Message carries only text, so it is wrapped in a new
 * Throwable so that both Store error kinds become RepositoryResponse.Error.
 */
fun <T> StoreResponse<T>.toRepositoryResponse(): RepositoryResponse<T> =
    when (this) {
        is StoreResponse.Loading -> RepositoryResponse.Loading(origin.toRepositorySource())
        is StoreResponse.NoNewData -> RepositoryResponse.Empty(origin.toRepositorySource())
        is StoreResponse.Data -> RepositoryResponse.Data(value, origin.toRepositorySource())
        is StoreResponse.Error.Exception -> RepositoryResponse.Error(error, origin.toRepositorySource())
        is StoreResponse.Error.Message -> RepositoryResponse.Error(
            error = Throwable(message),
            source = origin.toRepositorySource()
        )
    }

fun ResponseOrigin.toRepositorySource(): RepositorySource =
    when (this) {
        ResponseOrigin.Cache -> RepositorySource.Cache
        ResponseOrigin.Fetcher -> RepositorySource.Fetcher
        // The Store's source-of-truth origin is named Storage on the repository side.
        ResponseOrigin.SourceOfTruth -> RepositorySource.Storage
    }

/**
 * Fresh declares its key as Key?, so it is cast to Key here; a Fresh built through the public
 * constructor holds the key it was given.
 */
fun <Key> RepositoryRequest<Key>.toStoreRequest(): StoreRequest<Key> =
    when (this) {
        is RepositoryRequest.Cached -> StoreRequest.cached(key, refresh)
        is RepositoryRequest.Fresh -> StoreRequest.fresh(key as Key)
    }
