/*
 * Ends an upstream Observable once the lifecycle event stream emits ON_DESTROY_VIEW; the filter
 * lets no other event through.
 */
package com.obletix.base.lifecycle.rx

import com.obletix.base.lifecycle.PresenterLifecycle

import io.reactivex.Observable
import io.reactivex.ObservableSource

class PresenterLifecycleTransformer<T>(stream: Observable<PresenterLifecycle.Event>) : LifecycleTransformer<T> {
    private val terminate: Observable<PresenterLifecycle.Event> =
        stream.filter { event -> event == PresenterLifecycle.Event.ON_DESTROY_VIEW }

    /**
     * takeUntil completes the upstream at the first ON_DESTROY_VIEW event.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.takeUntil(terminate)
}
