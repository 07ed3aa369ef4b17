/*
 * Applies one maintenance task outcome to the model and ignores task events outside the
 * MaintenanceTasks state. Each event sets one task's state. Once no task is still Running, the
 * splash completes and navigates to the destinations chosen at init, whether the tasks ended
 * Complete, Error or Timeout.
 */
package com.obletix.splash.delegate

import com.obletix.architecture.FlowUpdate
import com.obletix.splash.data.SplashState
import com.obletix.splash.data.TaskState
import com.obletix.splash.domain.Effect
import com.obletix.splash.domain.Event
import com.obletix.splash.domain.Model

class SplashTaskUpdateDelegate : FlowUpdate<Model, Event.Task, Effect> {
    override fun update(model: Model, event: Event.Task): FlowUpdate.Result<Model, Effect> =
        if (model.state == SplashState.MaintenanceTasks) {
            val (task, state) = when (event) {
                is Event.Task.Complete -> event.task to TaskState.Complete
                is Event.Task.Error -> event.task to TaskState.Error
                is Event.Task.Timeout -> event.task to TaskState.Timeout
            }

            // Works on a copy, so the model's own map is not mutated; a task not already in the
            // map is added.
            val tasks = model.tasks.toMutableMap().apply {
                this[task] = state
            }

            // For example, {a: Running, b: Complete} followed by a Timeout for a leaves no Running
            // entry, so the flow completes.
            val incomplete = tasks.filter { (_, state) -> state == TaskState.Running }
            if (incomplete.isEmpty()) {
                next(
                    model.copy(
                        state = SplashState.Complete,
                        tasks = tasks
                    ),
                    Effect.Navigate(model.destinations)
                )
            } else {
                next(
                    model.copy(tasks = tasks)
                )
            }
        } else {
            empty()
        }
}
