/*
 * Sealed set of splash inputs: init success carrying destinations, task names and a token result,
 * a general error, or a per-task outcome keyed by the task's name.
 */
package com.obletix.splash.domain

import com.obletix.error.ErrorResult
import com.obletix.maintenance.TaskError
import com.obletix.navigation.Destination
import com.obletix.token.ApiTokenResult

sealed class Event {
    data class InitComplete(
            val destinations: List<Destination>,
            val tasks: Set<String>,
            val token: ApiTokenResult
    ) : Event()
    data class Error(val error: ErrorResult) : Event()
    sealed class Task : Event() {
        data class Complete(val task: String) : Task()
        /**
         * The error detail is private, so it has no public getter but still takes part in equals,
         * hashCode and toString.
         */
        data class Error(val task: String, private val error: TaskError) : Task()
        data class Timeout(val task: String): Task()
    }
}
