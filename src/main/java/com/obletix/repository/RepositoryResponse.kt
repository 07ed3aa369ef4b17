/*
 * The states a repository stream can emit: loading, a value, no new data, or a failure, each
 * tagged with the RepositorySource it came from.
 */
package com.obletix.repository

sealed class RepositoryResponse<T> {
    data class Loading<T>(val source: RepositorySource) : RepositoryResponse<T>()
    data class Data<T>(val value: T, val source: RepositorySource) : RepositoryResponse<T>()
    data class Empty<T>(val source: RepositorySource) : RepositoryResponse<T>()
    data class Error<T>(val error: Throwable, val source: RepositorySource) : RepositoryResponse<T>()
}
