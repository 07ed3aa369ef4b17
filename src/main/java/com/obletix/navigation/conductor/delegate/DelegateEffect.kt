/*
 * Adapts a coroutine FlowEffect to Rx: each effect's event flow becomes an Observable, and flatMap
 * merges these into the output.
 */
package com.obletix.navigation.conductor.delegate

import com.obletix.architecture.FlowEffect
import com.obletix.log.LogService
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.rx2.asObservable

internal class DelegateEffect<F, E : Any>(
    private val delegate: FlowEffect<F, E>,
    private val log: LogService,
) : ObservableTransformer<F, E> {

    override fun apply(upstream: Observable<F>): ObservableSource<E> = upstream.flatMap { getEvents(it) }

    @Suppress("TooGenericExceptionCaught")
    private fun getEvents(effect: F): Observable<E> = try {
        delegate.effect(effect).asObservable()
            .doOnError { log.error(it) }
    } catch (ex: Throwable) {
        log.error(ex)
        Observable.empty()
    }

}
