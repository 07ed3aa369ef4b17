/*
 * Enumerates three source kinds, Cache, Storage and Fetcher, in that declared order.
 */
package com.obletix.repository;

public enum RepositorySource {
    Cache, Storage, Fetcher
}
