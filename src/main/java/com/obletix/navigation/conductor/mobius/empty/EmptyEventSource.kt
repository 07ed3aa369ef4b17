/*
 * Event source that never emits: the consumer is ignored, and the returned disposable does nothing
 * when disposed.
 */
package com.obletix.navigation.conductor.mobius.empty

import com.spotify.mobius.EventSource
import com.spotify.mobius.disposables.Disposable
import com.spotify.mobius.functions.Consumer

internal class EmptyEventSource<E : Any> : EventSource<E> {
    override fun subscribe(eventConsumer: Consumer<E>): Disposable = object : Disposable {
        override fun dispose() = Unit
    }
}
