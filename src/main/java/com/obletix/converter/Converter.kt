/*
 * Maps one value of type A to one value of type B.
 */
package com.obletix.converter

interface Converter<in A, out B> {
    fun convert(value: A): B
}
