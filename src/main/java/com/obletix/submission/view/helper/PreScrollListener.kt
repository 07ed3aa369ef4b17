/*
 * Attaches itself when built and detaches on dispose, like the post-scroll listener. It emits only
 * when a drag begins, passing SCROLL_STATE_DRAGGING as the value.
 */
package com.obletix.submission.view.helper

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observer

internal class PreScrollListener(private val view: RecyclerView, private val observer: Observer<in Int>) : RecyclerView.OnScrollListener() {

    private val listenerDisposable = ListenerDisposable {
        view.removeOnScrollListener(this)
    }

    init {
        view.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!listenerDisposable.isDisposed) {
            // Idle and settling transitions are not emitted, so a scroll that does not start with
            // a drag produces nothing.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) observer.onNext(newState)
        }
    }

    val disposable: ListenerDisposable
        get() = listenerDisposable
}
