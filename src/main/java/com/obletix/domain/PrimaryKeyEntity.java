package com.obletix.domain;

/**
 * T is the key's type, so entities can use any id type.
 */
public interface PrimaryKeyEntity<T> {
    T getId();
}
