/*
 * Exposes stored achievements as a Flow that re-emits the whole converted list, parsed through one
 * lazily created parser, each time the binding's change stream emits.
 */
package com.obletix.database.room.achievement

import com.obletix.achievement.Achievement
import com.obletix.database.AchievementDatabase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomAchievementDatabase(private val binding: AchievementDataBinding) : AchievementDatabase {

    private val parser: AchievementParser by lazy {
        AchievementParser()
    }

    override fun changes(): Flow<List<Achievement>> {
        return binding.changes().map { entries ->
            entries.map { parser.parse(it) }
        }
    }

}
