/*
 * Room table "achievement" with one row per type key, holding an optional completion time, a read
 * flag and progress, pending and target counts.
 */
package com.obletix.database.room.achievement.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.OffsetDateTime

@Entity(tableName = "achievement")
class AchievementRoomEntry(
        @PrimaryKey val type: String,
        val completed: OffsetDateTime?,
        val isRead: Boolean,
        val progress: Int,
        val pending: Int,
        val target: Int
)
