/*
 * Two events: DataChanged carrying an achievement list, and argument-free Refresh.
 */
package com.obletix.feature.achievements.list.domain

import com.obletix.achievement.Achievement

sealed class Event {
    data class DataChanged(val achievements: List<Achievement>) : Event()
    object Refresh : Event()
}
