/*
 * Maintenance task that refreshes the notification token only while notifications are enabled,
 * returning SKIPPED otherwise and TaskError.Unknown on any throwable.
 */
package com.obletix.maintenance.delegate.task

import arrow.core.Either
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult
import com.obletix.notification.NotificationConfig

/**
 * Sends the device's push token to the backend; skipped while notifications are turned off.
 */
class RefreshNotificationTokenTask(private val notification: NotificationConfig) : Task {

    override fun getIdentifier(): String = "refresh-notification-token"

    override fun isAuthenticationRequired(): Boolean = true

    override suspend fun run(): Either<TaskError, TaskResult> = try {
        // isEnabled is read once per run; when it is false, refreshToken is never called and the
        // result is still a right value, not an error.
        if (notification.isEnabled) {
            notification.refreshToken()
            Either.right(TaskResult.COMPLETED)
        } else {
            Either.right(TaskResult.SKIPPED)
        }
    } catch (error: Throwable) {
        Either.left(TaskError.Unknown(error))
    }
}
