/*
 * Maintenance task that starts the app usage sync only when the usage-stats permission is both
 * available and granted; otherwise it logs a debug line and reports SKIPPED.
 */
package com.obletix.maintenance.delegate.task

import arrow.core.Either
import com.obletix.log.LogService
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult
import com.obletix.permission.AppUsageStatsPermission
import com.obletix.sync.AppUsageSyncService

/**
 * Schedules the app usage upload when the user has granted usage access; skipped otherwise.
 */
class SyncAppUsageStatsTask(
    private val log: LogService,
    private val permission: AppUsageStatsPermission,
    private val sync: AppUsageSyncService
) : Task {

    override fun getIdentifier(): String = "sync-app-usage-stats"

    override fun isAuthenticationRequired(): Boolean = true

    override suspend fun run(): Either<TaskError, TaskResult> = try {
        // isGranted is not read when isAvailable is false, because && stops at the first false.
        if (permission.isAvailable && permission.isGranted) {
            sync.sync()
            Either.right(TaskResult.COMPLETED)
        } else {
            log.debug("App usage access not granted, skipping app usage sync")
            Either.right(TaskResult.SKIPPED)
        }
    } catch (error: Throwable) {
        // Failures are logged before being wrapped as TaskError.Unknown.
        log.error(error)
        Either.left(TaskError.Unknown(error))
    }
}
