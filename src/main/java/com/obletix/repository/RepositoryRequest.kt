/*
 * Describes how a repository read should be served. Cached carries a key and a refresh flag, while
 * Fresh carries only a key.
 */
package com.obletix.repository

sealed class RepositoryRequest<Key> {
    data class Cached<Key>(val key: Key, val refresh: Boolean) : RepositoryRequest<Key>()
    class Fresh<Key> protected constructor() : RepositoryRequest<Key>() {
        /**
         * Nullable only because of the no-argument constructor; the public constructor assigns it,
         * and equality and hashing use it alone.
         */
        var key: Key? = null
            private set

        constructor(key: Key) : this() {
            this.key = key
        }

        override fun equals(other: Any?): Boolean =
            this === other || (other is Fresh<*> && key == other.key)

        override fun hashCode(): Int = key?.hashCode() ?: 0

        override fun toString(): String = "Fresh(key=$key)"
    }
}
