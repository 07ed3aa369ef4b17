/*
 * Maintenance task that calls refresh on the remote storage and reports the outcome as an Either
 * instead of throwing.
 */
package com.obletix.maintenance.delegate.task

import arrow.core.Either
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult
import com.obletix.remote.RemoteStorage

/**
 * Renews the identity the remote storage uploads with.
 */
class RefreshCognitoTokenTask(private val remote: RemoteStorage) : Task {

    override fun getIdentifier(): String = "refresh-cognito-token"

    override fun isAuthenticationRequired(): Boolean = true

    override suspend fun run(): Either<TaskError, TaskResult> = try {
        remote.refresh()
        Either.right(TaskResult.COMPLETED)
    } catch (error: Throwable) {
        // Any throwable from refresh becomes TaskError.Unknown wrapping it, so the runner gets a
        // failure value rather than an exception.
        Either.left(TaskError.Unknown(error))
    }
}
