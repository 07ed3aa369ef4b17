package com.obletix.domain

/**
 * T is the key's type, so entities can use any id type.
 */
interface PrimaryKeyEntity<T> {
    val id: T
}
