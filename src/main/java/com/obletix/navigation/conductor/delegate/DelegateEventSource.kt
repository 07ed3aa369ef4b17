/*
 * Exposes a coroutine Flow as a Mobius EventSource by collecting it inside an Rx Flowable and
 * forwarding every element to the consumer.
 */
package com.obletix.navigation.conductor.delegate

import com.spotify.mobius.EventSource
import com.spotify.mobius.disposables.Disposable
import com.spotify.mobius.functions.Consumer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.rxFlowable

internal class DelegateEventSource<E>(val delegate: Flow<E>) : EventSource<E> {

    override fun subscribe(eventConsumer: Consumer<E>): Disposable {
        // Collection starts on subscribe. Disposing the returned handle disposes the Flowable,
        // which cancels the collecting coroutine.
        val disposable = rxFlowable<Unit> {
            delegate.onEach { eventConsumer.accept(it) }.collect()
        }.subscribe()
        return object : Disposable {
            override fun dispose() {
                disposable.dispose()
            }
        }
    }

}
