/*
 * Runs the given callback when disposed, on the main thread, at most once.
 */
package com.obletix.submission.view.helper

import io.reactivex.android.MainThreadDisposable

internal class ListenerDisposable(private val onDispose: () -> Unit) : MainThreadDisposable() {

    override fun onDispose() = onDispose.invoke()
}
