/*
 * Observer for a Maybe that only logs: the subscription and success value at debug level, errors
 * at error level, and ignores completion.
 */
package com.obletix.rxjava.observer

import com.obletix.log.Logger
import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable

class RxMaybeObserver<T: Any> : MaybeObserver<T> {
    override fun onSubscribe(d: Disposable) {
        Logger.d(d.toString())
    }

    override fun onError(e: Throwable) {
        Logger.e(e)
    }

    override fun onComplete() {
    }

    override fun onSuccess(t: T) {
        Logger.d(t.toString())
    }
}
