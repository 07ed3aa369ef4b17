/*
 * Serializable record of one achievement: its type, an optional completion time written through
 * OffsetDateTimeSerializer, a read flag and progress counters.
 */
package com.obletix.achievement

import com.obletix.serializer.OffsetDateTimeSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

@Serializable
data class Achievement(
    val type: AchievementType,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val completed: OffsetDateTime?,
    val isRead: Boolean,
    val progress: Int,
    val pending: Int,
    val target: Int
)
