package com.obletix.stats.android

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import com.obletix.stats.AppUsageEvents
import com.obletix.stats.AppUsageStatsManager
import org.threeten.bp.OffsetDateTime

/**
 * Reads the installed packages and the system's usage events; events need the usage access the
 * app-usage permission screen asks for, without it the list is empty.
 */
class AndroidAppUsageStatsManager(private val context: Context) : AppUsageStatsManager {

    override fun getAppPackageList(): List<String> =
        context.packageManager.getInstalledPackages(0).map { it.packageName }

    override fun getAppUsageEvents(since: OffsetDateTime): List<AppUsageEvents> {
        val manager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val events = manager.queryEvents(since.toInstant().toEpochMilli(), System.currentTimeMillis())
            ?: return emptyList()
        val byPackage = LinkedHashMap<String, MutableList<AppUsageEvents.Event>>()
        val event = UsageEvents.Event()
        while (events.getNextEvent(event)) {
            byPackage.getOrPut(event.packageName) { mutableListOf() } +=
                AppUsageEvents.Event(event.eventType, event.timeStamp)
        }
        return byPackage.map { (name, list) -> AppUsageEvents(name, list) }
    }
}
