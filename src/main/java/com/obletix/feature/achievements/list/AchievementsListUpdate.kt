/*
 * Reduces events to new models and effects. A data change stores the list and ends the progress
 * state. A refresh request starts a Refresh effect only when no load is running.
 */
package com.obletix.feature.achievements.list

import com.obletix.architecture.FlowUpdate
import com.obletix.feature.achievements.list.domain.Effect
import com.obletix.feature.achievements.list.domain.Event
import com.obletix.feature.achievements.list.domain.Model

class AchievementsListUpdate : FlowUpdate<Model, Event, Effect> {
    override fun update(model: Model, event: Event): FlowUpdate.Result<Model, Effect> = when (event) {
        is Event.DataChanged -> onDataChanged(model, event)
        Event.Refresh -> onRefresh(model)
    }

    /**
     * Any DataChanged, whether from Init's open flow or from a one-time Refresh read, clears
     * isInProgress.
     */
    private fun onDataChanged(model: Model, changed: Event.DataChanged): FlowUpdate.Result<Model, Effect> = next(
        model = model.copy(
            isInProgress = false,
            achievements = changed.achievements
        )
    )

    /**
     * A refresh that arrives while isInProgress is true returns empty(), so no second database
     * read starts; for example, a swipe during the initial load gets no Refresh effect.
     */
    private fun onRefresh(model: Model): FlowUpdate.Result<Model, Effect> = when (model.isInProgress) {
        true -> empty()
        false -> next(
            model = model.copy(
                isInProgress = true
            ),
            Effect.Refresh
        )
    }
}
