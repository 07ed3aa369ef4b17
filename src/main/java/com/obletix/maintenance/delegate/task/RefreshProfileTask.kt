/*
 * Maintenance task that loads the profile through UserApi, which itself returns an Either; an API
 * error is logged and mapped to TaskError.Api, and success stores the profile, then passes it to
 * analytics.
 */
package com.obletix.maintenance.delegate.task

import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.api.feature.UserApi
import com.obletix.log.LogService
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult
import com.obletix.preferences.feature.UserPreferences

/**
 * Fetches the user's profile, stores it and identifies the user to analytics.
 */
class RefreshProfileTask(
    private val analytics: Analytics,
    private val api: UserApi,
    private val log: LogService,
    private val preferences: UserPreferences
) : Task {

    override fun getIdentifier(): String = "refresh-profile"

    override fun isAuthenticationRequired(): Boolean = true

    override suspend fun run(): Either<TaskError, TaskResult> = try {
        api.get().fold({ error ->
            log.error(error)
            Either.left(TaskError.Api(error))
        }, { profile ->
            preferences.profile = profile
            // The profile is stored before identify runs, so if identify throws, the stored
            // profile stays but the result becomes TaskError.Unknown.
            analytics.identify(profile)
            Either.right(TaskResult.COMPLETED)
        })
    } catch (error: Throwable) {
        log.error(error)
        Either.left(TaskError.Unknown(error))
    }
}
