/*
 * Guards subscriptions: off the main thread, it sends the observer an IllegalStateException naming
 * the current thread and returns false, so the caller returns without subscribing a listener.
 */
package com.obletix.submission.view.helper

import android.os.Looper
import io.reactivex.Observer

fun checkMainThread(observer: Observer<*>): Boolean {
    val predicate = Looper.myLooper() != Looper.getMainLooper()
    return if (predicate) {
        observer.onError(
            IllegalStateException(
                "Expected to be called on the main thread but was ${Thread.currentThread().name}"
            )
        )
        false
    } else {
        true
    }
}
