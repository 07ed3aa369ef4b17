/*
 * Applies the presenter lifecycle's transformer through compose, so it reads as a chain call.
 */
package com.obletix.base.lifecycle

import io.reactivex.Observable

fun <T> Observable<T>.bindToLifecycle(lifecycle: PresenterLifecycle): Observable<T> =
    compose(lifecycle.bindToLifecycle())
