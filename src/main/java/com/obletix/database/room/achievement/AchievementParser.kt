/*
 * Turns a stored achievement row into the domain Achievement. It copies the flags and counters
 * unchanged and maps the stored type string to the AchievementType constant whose type field
 * equals it, falling back to Unknown when none matches.
 */
package com.obletix.database.room.achievement

import com.obletix.achievement.Achievement
import com.obletix.achievement.AchievementType
import com.obletix.database.room.achievement.entity.AchievementRoomEntry

class AchievementParser {

    fun parse(entry: AchievementRoomEntry): Achievement {
        return Achievement(
                type = toAchievementType(entry.type),
                completed = entry.completed,
                isRead = entry.isRead,
                progress = entry.progress,
                pending = entry.pending,
                target = entry.target
        )
    }

    private fun toAchievementType(value: String): AchievementType {
        AchievementType.values().forEach { type ->
            if (type.type == value) return type
        }
        return AchievementType.Unknown
    }

}
