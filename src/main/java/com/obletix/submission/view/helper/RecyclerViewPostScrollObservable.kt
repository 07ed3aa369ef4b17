/*
 * Each main-thread subscription creates a PostScrollListener, which attaches itself, and hands the
 * observer that listener's disposable so that disposing detaches it. Off the main thread, the
 * observer gets an error instead.
 */
package com.obletix.submission.view.helper

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.Observer

class RecyclerViewPostScrollObservable(private val view: RecyclerView) : Observable<Int>() {

        override fun subscribeActual(observer: Observer<in Int>) {
            if (!checkMainThread(observer)) {
                return
            }
            observer.onSubscribe(PostScrollListener(view = view, observer = observer).disposable)
        }
    }
