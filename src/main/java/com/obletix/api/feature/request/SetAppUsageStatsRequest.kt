/*
 * Holds app usage statistics for one date, with a version, package names and events.
 */
package com.obletix.api.feature.request

import com.obletix.stats.AppUsageEvents
import org.threeten.bp.LocalDate

data class SetAppUsageStatsRequest(
    val date: LocalDate,
    val version: Int,
    val packages: List<String>,
    val events: List<AppUsageEvents>
)
