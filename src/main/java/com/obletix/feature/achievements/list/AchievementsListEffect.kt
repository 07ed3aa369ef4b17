/*
 * Turns each effect into a flow of DataChanged events read from the achievement database. Init
 * follows the database for as long as the flow is collected, while Refresh reads once.
 */
package com.obletix.feature.achievements.list

import com.obletix.architecture.FlowEffect
import com.obletix.database.AchievementDatabase
import com.obletix.feature.achievements.list.domain.Effect
import com.obletix.feature.achievements.list.domain.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class AchievementsListEffect(private val database: AchievementDatabase) : FlowEffect<Effect, Event> {
    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        Effect.Init -> onInit()
        Effect.Refresh -> onRefresh()
    }

    /**
     * distinctUntilChanged drops an emission equal to the one before it, so an unchanged list
     * sends no event.
     */
    private fun onInit(): Flow<Event> = database.changes().distinctUntilChanged().map { Event.DataChanged(it) }

    // The list lives only in the local database, so a refresh reads it once more.
    private fun onRefresh(): Flow<Event> = database.changes().take(1).map { Event.DataChanged(it) }
}
