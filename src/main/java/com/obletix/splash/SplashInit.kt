/*
 * Picks the first model and effects for the splash flow from the state it starts in. Init asks for
 * initialisation with the optional destination. MaintenanceTasks reruns every task that is not
 * Complete. Complete navigates straight to the stored destinations.
 */
package com.obletix.splash

import com.obletix.architecture.FlowInit
import com.obletix.navigation.Destination
import com.obletix.splash.data.SplashState
import com.obletix.splash.data.TaskState
import com.obletix.splash.domain.Effect
import com.obletix.splash.domain.Model

class SplashInit(
    private val destination: Destination?
) : FlowInit<Model, Effect> {
    override fun init(model: Model): FlowInit.First<Model, Effect> = when (model.state) {
        SplashState.Init -> FlowInit.First(model = model, effects = setOf(Effect.Init(destination)))
        SplashState.MaintenanceTasks -> {
            // Error and Timeout both count as unfinished, so they are retried; for example, {a:
            // Complete, b: Timeout} reruns only b and marks it Running.
            val tasks = model.tasks.filter { (_, state) -> state != TaskState.Complete }.keys
            if (tasks.isEmpty()) {
                first(model, Effect.Navigate(model.destinations))
            } else {
                val retrying = model.tasks.mapValues { (task, state) -> if (task in tasks) TaskState.Running else state }
                first(model.copy(tasks = retrying), Effect.RunMaintenanceTasks(tasks))
            }
        }
        SplashState.Complete -> FlowInit.First(
            model = model,
            effects = setOf(Effect.Navigate(model.destinations))
        )
    }
}
