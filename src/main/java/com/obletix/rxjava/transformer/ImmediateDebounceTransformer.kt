package com.obletix.rxjava.transformer

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Variation of the [debounce] operator that delivers the first data received and the defers all
 * others as in the [debounce] operator.
 */
class ImmediateDebounceTransformer<T>(
    private val timeout: Long,
    private val unit: TimeUnit,
    private val scheduler: Scheduler
): ObservableTransformer<T, T> {

    /**
     * Uses the computation scheduler for the debounce timer when none is given.
     */
    constructor(timeout: Long, unit: TimeUnit): this(timeout, unit, Schedulers.computation())

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // publish shares one upstream subscription. concat subscribes to debounce only after
        // take(1) completes, so the first item is not emitted twice. Example: items at 0, 50 and
        // 100 ms with a 300 ms timeout give the first at 0 ms and the third at 400 ms.
        return upstream.publish { source ->
            Observable.concat(
                source.take(1),
                source.debounce(timeout, unit, scheduler)
            )
        }
    }
}
