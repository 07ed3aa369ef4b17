package com.obletix.review.google

import com.google.android.play.core.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Wait for a task to complete then resolve to the result. This will throw an exception if the
 * task fails.
 *
 * @return The result of the task if successful
 * @throws Throwable The task failure exception
 */
suspend fun <T> Task<T>.await(): T {
    // A task that is already complete returns its result or throws at once, without adding a
    // listener.
    if (isComplete) {
        exception?.let {
            throw it
        } ?: return result
    }
    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener { task ->
            task.exception?.let {
                // A task that failed resumes with its exception; otherwise it resumes with its
                // result.
                continuation.resumeWithException(it)
            } ?: continuation.resume(task.result)
        }
    }
}
