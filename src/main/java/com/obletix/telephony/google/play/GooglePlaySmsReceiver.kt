/*
 * Starts Play services SMS retrieval and relays dispatched messages to subscribers. init launches
 * the retriever, suspends until the task's listeners report an outcome, and logs any error before
 * returning it as a left value. dispatch saves each message in preferences as the last one before
 * pushing it onto a shared relay. getMessages then replays that saved message first to each new
 * subscriber, followed by live ones.
 */
package com.obletix.telephony.google.play

import android.app.Application
import arrow.core.Either
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.log.LogService
import com.obletix.preferences.feature.PhonePreferences
import com.obletix.telephony.SmsReceiver
import com.obletix.telephony.SmsResult
import io.reactivex.Observable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.resume

class GooglePlaySmsReceiver(
    private val application: Application,
    private val log: LogService,
    private val preferences: PhonePreferences
) : SmsReceiver {

    private val messages: PublishRelay<SmsResult> = PublishRelay.create()

    override suspend fun init(): Either<Throwable, Boolean> = try {
        val client = SmsRetriever.getClient(application)
        val task = client.startSmsRetriever()
        // On failure both listeners fire, so the continuation can be resumed twice; resumeSafe
        // logs the error from the second resume.
        val result = suspendCancellableCoroutine<Either<Throwable, Boolean>> { continuation ->
            task.addOnFailureListener { error ->
                continuation.resumeSafe(Either.left(error))
            }.addOnCompleteListener { result ->
                continuation.resumeSafe(Either.right(result.isSuccessful))
            }
        }
        // This throws if the task failed, so a failed start ends in the catch block.
        task.await()
        result
    } catch (error: Throwable) {
        log.error(error)
        Either.left(error)
    }

    override fun dispatch(message: SmsResult) {
        preferences.last = message
        messages.accept(message)
    }

    override fun getMessages(): Observable<SmsResult> =
        preferences.last?.let { last -> messages.hide().startWith(last) } ?: messages.hide()

    private fun <T> CancellableContinuation<T>.resumeSafe(value: T) {
        try {
            resume(value)
        } catch (error: Throwable) {
            log.error(error)
        }
    }
}
