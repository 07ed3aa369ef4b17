/*
 * Delivers all values at once, as a list inside an RxJava Single.
 */
package com.obletix.data

import io.reactivex.Single

interface DataProvider<T> {
    fun getValues(): Single<List<T>>
}
