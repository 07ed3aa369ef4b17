/*
 * Runs a daily sync for the current day: each run takes today's date and passes it to the injected
 * task, and the task's outcome becomes the WorkManager result.
 */
package com.obletix.sync.work.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obletix.log.LogService
import com.obletix.sync.work.data.toResult
import com.obletix.sync.work.task.Task
import org.threeten.bp.LocalDate

class AppUsageSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val log: LogService,
    private val task: Task<LocalDate>
): CoroutineWorker(context, params){

    override suspend fun doWork(): Result {
        // The date comes from the device clock in its default time zone.
        val date: LocalDate = LocalDate.now()
        log.debug("Started app usage sync worker for date=$date")
        return task.sync(date).toResult()
    }
}
