/*
 * Offers a single plain clear() method taking no arguments and returning nothing.
 */
package com.obletix.database;

public interface MetaDatabase {

    void clear();
}
