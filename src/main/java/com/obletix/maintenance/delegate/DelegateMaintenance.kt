/*
 * Lists and runs maintenance tasks from a fixed set, each found by its identifier string.
 */
package com.obletix.maintenance.delegate

import arrow.core.Either
import com.obletix.maintenance.Maintenance
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult

/**
 * Maintenance service that delegates to task running implementations
 */
class DelegateMaintenance(
    private val delegates: Set<Task>
) : Maintenance {

    /**
     * Unauthenticated callers see only tasks that don't require authentication; because results go
     * into a set, a shared identifier appears once.
     */
    override fun getTasks(authenticated: Boolean): Set<String> = when {
        authenticated -> delegates.map { it.identifier }.toSet()
        else -> delegates
            .filter { it.isAuthenticationRequired.not() }
            .map { it.identifier }.toSet()
    }

    override suspend fun run(task: String): Either<TaskError, TaskResult> {
        // If several tasks share the identifier, the first in iteration order runs; an unknown
        // name returns a Left Unknown error instead of throwing.
        val delegate = delegates.firstOrNull { it.identifier == task }
        return when (delegate) {
            null -> Either.left(TaskError.Unknown(error = IllegalArgumentException("Task not found $task")))
            else -> delegate.run()
        }
    }
}
