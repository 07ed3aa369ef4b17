/*
 * Drops every effect: it returns an empty stream that completes at once and produces no events.
 */
package com.obletix.navigation.conductor.mobius.empty

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

internal class EmptyEffects<F, E> : ObservableTransformer<F, E> {
    override fun apply(upstream: Observable<F>): ObservableSource<E> = Observable.empty()
}
