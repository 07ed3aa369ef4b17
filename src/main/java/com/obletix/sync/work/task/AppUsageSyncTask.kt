/*
 * Uploads one day's app usage. The window starts at the later of the last successful upload and
 * the day's start. The package list and the events since then are sent. The new upload time is
 * stored only when the API call succeeds, and any failure asks for a retry.
 */
package com.obletix.sync.work.task

import com.obletix.api.feature.StatsApi
import com.obletix.api.feature.request.SetAppUsageStatsRequest
import com.obletix.log.LogService
import com.obletix.preferences.feature.LabsPreferences
import com.obletix.stats.AppUsageStatsManager
import com.obletix.sync.work.data.SyncResult
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

/**
 * Uploads the installed packages and the usage events of the given day since the last upload.
 */
class AppUsageSyncTask(
    private val api: StatsApi,
    private val log: LogService,
    private val preferences: LabsPreferences,
    private val stats: AppUsageStatsManager
) : Task<LocalDate> {

    override suspend fun sync(date: LocalDate): SyncResult {
        // Taken before the events are read, so events logged during the upload fall into the next
        // window.
        val now = OffsetDateTime.now()
        // With lastSync yesterday at 23:00 the window starts at today's midnight; with lastSync
        // today at 10:00 it starts at 10:00.
        val since = maxOf(preferences.lastSync, date.atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime())
        return try {
            val request = SetAppUsageStatsRequest(date, VERSION, stats.appPackageList, stats.getAppUsageEvents(since))
            api.setAppUsageStats(request).fold({ error ->
                log.error(error)
                SyncResult.Retry
            }, {
                preferences.lastSync = now
                SyncResult.Completed
            })
        } catch (error: Throwable) {
            log.error(error)
            SyncResult.Retry
        }
    }

    private companion object {
        /** Version of the request's layout. */
        const val VERSION = 1
    }
}
