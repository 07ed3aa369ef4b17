/*
 * Serializable list state: an in-progress flag plus achievements, defaulting to false and empty.
 */
package com.obletix.feature.achievements.list.domain

import com.obletix.achievement.Achievement
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val achievements: List<Achievement> = emptyList()
)
