package com.obletix.splash.view.adapter

import com.obletix.splash.data.TaskState

/**
 * One maintenance task shown on the splash screen, by name, with its current state.
 */
data class TaskProgress(
    val task: String,
    val state: TaskState
)
