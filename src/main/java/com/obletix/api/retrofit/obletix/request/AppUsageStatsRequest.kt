package com.obletix.api.retrofit.obletix.request

import com.obletix.stats.AppUsageEvents

/**
 * One day's app usage; date is ISO yyyy-MM-dd.
 */
class AppUsageStatsRequest(
    val date: String,
    val version: Int,
    val packages: List<String>,
    val events: List<AppUsageEvents>
)
