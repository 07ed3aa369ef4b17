/*
 * Maintenance task that refreshes the feature config, reporting COMPLETED on success and
 * TaskError.Unknown when refresh throws.
 */
package com.obletix.maintenance.delegate.task

import arrow.core.Either
import com.obletix.config.FeatureConfig
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult

/**
 * Loads the latest feature flags.
 */
class RefreshFeatureConfigTask(private val feature: FeatureConfig) : Task {

    override fun getIdentifier(): String = "refresh-feature-config"

    /**
     * Returns false, unlike the other tasks in these files, which all require authentication.
     */
    override fun isAuthenticationRequired(): Boolean = false

    override suspend fun run(): Either<TaskError, TaskResult> = try {
        feature.refresh()
        Either.right(TaskResult.COMPLETED)
    } catch (error: Throwable) {
        Either.left(TaskError.Unknown(error))
    }
}
