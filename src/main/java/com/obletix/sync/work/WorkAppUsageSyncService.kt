/*
 * Schedules app usage syncing through WorkManager as one immediate run plus an hourly repeating
 * run, both held until a network connection exists.
 */
package com.obletix.sync.work

import android.app.Application
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.obletix.sync.AppUsageSyncService
import com.obletix.sync.work.worker.AppUsageSyncWorker
import java.util.concurrent.TimeUnit

class WorkAppUsageSyncService(private val context: Application): AppUsageSyncService {

    override fun sync() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val oneTimeTask = OneTimeWorkRequest.Builder(AppUsageSyncWorker::class.java)
            .setConstraints(constraints)
            .build()

        // This request has no unique name, so each call to sync enqueues another one-time run.
        WorkManager.getInstance(context).enqueue(oneTimeTask)

        // Repeats every hour, and the 15-minute flex lets each run happen only within the last 15
        // minutes of its hour window.
        val periodicTask = PeriodicWorkRequest.Builder(AppUsageSyncWorker::class.java, 1, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                "app-usage",
                ExistingPeriodicWorkPolicy.REPLACE,
                periodicTask
            )
    }
}
