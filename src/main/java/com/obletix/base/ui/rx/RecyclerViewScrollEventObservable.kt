/*
 * Exposes a RecyclerView's scrolling as an RxJava Observable. Subscribing installs a scroll
 * listener that emits an OnScrollEvent with the visible item positions and scroll direction on
 * each scroll, and disposing clears that listener.
 */
package com.obletix.base.ui.rx

import androidx.recyclerview.widget.RecyclerView

import com.obletix.base.ui.OnScrollEvent
import com.obletix.base.ui.RecyclerViewPositionHelper

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class RecyclerViewScrollEventObservable(
  private val view: RecyclerView
) : Observable<OnScrollEvent>() {

  override fun subscribeActual(observer: Observer<in OnScrollEvent>) = view.run {
    // setOnScrollListener holds only one listener, so a later subscription replaces the listener
    // installed by an earlier one.
    setOnScrollListener(Listener(this, observer))
    observer.onSubscribe(Disposable(view))
  }

  private class Listener(
    view: RecyclerView,
    private val observer: Observer<in OnScrollEvent>
  ) : RecyclerView.OnScrollListener() {
    private val helper = RecyclerViewPositionHelper(view)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      super.onScrolled(recyclerView, dx, dy)
      // A positive dy means scrolling toward later items; a dy of 0 or less reports false.
      observer.onNext(OnScrollEvent(
        helper.findFirstVisibleItemPosition(),
        helper.findFirstCompletelyVisibleItemPosition(),
        helper.findLastVisibleItemPosition(),
        helper.findLastCompletelyVisibleItemPosition(),
        dy > 0
      ))
    }
  }

  private class Disposable(
    private val view: RecyclerView
  ) : MainThreadDisposable() {

    override fun onDispose() {
      // MainThreadDisposable runs onDispose on the main thread even when dispose is called from
      // another thread.
      view.setOnScrollListener(null)
    }
  }
}
