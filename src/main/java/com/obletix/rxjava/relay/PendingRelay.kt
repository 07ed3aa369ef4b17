package com.obletix.rxjava.relay

import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The pending relay buffers all data passed into the stream. When caller subscribes
 * to the stream all the buffered object are supplied to a new subscriber. After that new object
 * are supplied as they come into the stream.
 */
class PendingRelay<T : Any>: Relay<T>() {

    /**
     * Grows with every accepted value and is only emptied by clear(), so each new subscriber
     * replays everything since the last clear.
     */
    private val buffer: MutableList<T> = mutableListOf()

    private val subscribers: MutableList<PendingDisposable<T>> = mutableListOf()

    override fun accept(value: T) {
        // Current subscribers get the value live. It is then buffered so later subscribers receive
        // it on replay.
        subscribers.toList().forEach { if (!it.isDisposed) it.downstream.onNext(value) }
        buffer += value
    }

    override fun subscribeActual(observer: Observer<in T>) {
        val disposable = PendingDisposable(observer, this)
        observer.onSubscribe(disposable)
        // Registered before the replay, so values accepted afterwards reach this subscriber live
        // as well.
        add(disposable)
        buffer.forEach { disposable.downstream.onNext(it) }
    }

    /**
     * Drops only the buffered values; existing subscribers stay attached.
     */
    fun clear() = buffer.clear()

    override fun hasObservers(): Boolean = subscribers.isNotEmpty()

    private fun add(disposable: PendingDisposable<T>) = subscribers.add(disposable)

    private fun remove(disposable: PendingDisposable<T>) = subscribers.remove(disposable)

    /**
     * Disposable for the pending relay that removes the downstream from the parent subscribers when
     * disposed
     */
    private class PendingDisposable<T : Any>(
        val downstream: Observer<in T>,
        private val parent: PendingRelay<T>
    ): Disposable {

        @Volatile
        private var isCancelled: Boolean = false

        override fun isDisposed(): Boolean = isCancelled

        override fun dispose() {
            // A second dispose does nothing, so the parent list is not touched again.
            if (!isCancelled) {
                isCancelled = true
                parent.remove(this)
            }
        }
    }
}
