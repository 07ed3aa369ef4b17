/*
 * Attaches itself to the RecyclerView as soon as it is built. It emits 0 to the observer on every
 * scroll movement until its disposable removes it.
 */
package com.obletix.submission.view.helper

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer

internal class PostScrollListener(private val view: RecyclerView, private val observer: Observer<in Int>) : RecyclerView.OnScrollListener() {

    private val listenerDisposable = ListenerDisposable {
        view.removeOnScrollListener(this)
    }

    init {
        view.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Drops callbacks that arrive after dispose but before the removal has run.
        if (!listenerDisposable.isDisposed) {
            observer.onNext(0)
        }
    }

    val disposable: ListenerDisposable
        get() = listenerDisposable
}
