package com.obletix.feature.achievements.list

import com.obletix.architecture.FlowEffect
import com.obletix.database.AchievementDatabase
import com.obletix.feature.achievements.list.domain.Effect
import com.obletix.feature.achievements.list.domain.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class AchievementsListEffect(private val database: AchievementDatabase) : FlowEffect<Effect, Event> {
    override fun effect(effect: Effect): Flow<Event> = when (effect) {
        Effect.Init -> onInit()
        Effect.Refresh -> onRefresh()
    }

    /**
     * Each database emission becomes a DataChanged event. distinctUntilChanged drops an emission
     * equal to the one before it, so an unchanged list is not rendered again.
     */
    private fun onInit(): Flow<Event> = database.changes().distinctUntilChanged().map { Event.DataChanged(it) }

    private fun onRefresh(): Flow<Event> = TODO("Not yet implemented")
}
