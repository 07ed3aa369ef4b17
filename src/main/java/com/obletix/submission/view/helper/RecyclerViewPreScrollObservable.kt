package com.obletix.submission.view.helper

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Each main-thread subscription creates a PreScrollListener and gives the observer its disposable,
 * which detaches the listener. Off the main thread, the observer receives an error.
 */
class RecyclerViewPreScrollObservable(private val view: RecyclerView) : Observable<Int>() {

    override fun subscribeActual(observer: Observer<in Int>) {
        if (!checkMainThread(observer)) {
            return
        }
        observer.onSubscribe(PreScrollListener(view = view, observer = observer).disposable)
    }
}
