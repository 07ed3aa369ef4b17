/*
 * Observer that only logs each subscription and emitted item at debug level and errors at error
 * level; completion does nothing.
 */
package com.obletix.rxjava.observer

import com.obletix.log.Logger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class RxObserver<T: Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {
        Logger.d(d.toString())
    }

    override fun onError(e: Throwable) {
        Logger.e(e)
    }

    override fun onComplete() {
    }

    override fun onNext(t: T) {
        Logger.d(t.toString())
    }
}
