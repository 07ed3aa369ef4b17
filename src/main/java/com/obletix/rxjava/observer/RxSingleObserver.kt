/*
 * Single observer that only logs: the subscription and success value at debug level, and errors at
 * error level.
 */
package com.obletix.rxjava.observer

import com.obletix.log.Logger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class RxSingleObserver<T: Any> : SingleObserver<T> {
    override fun onSubscribe(d: Disposable) {
        Logger.d(d.toString())
    }

    override fun onError(e: Throwable) {
        Logger.e(e)
    }

    override fun onSuccess(t: T) {
        Logger.d(t.toString())
    }
}
