/*
 * A generic keyed source whose stream method turns one request into a Kotlin Flow of responses.
 */
package com.obletix.repository;

import kotlinx.coroutines.flow.Flow;

public interface Repository<Key, Output> {

    Flow<RepositoryResponse<Output>> stream(RepositoryRequest<Key> request);
}
