/*
 * Syncs one stored submission in the background: its id comes from the input data, the record is
 * loaded from the database and passed to the injected task, and the task's outcome is turned into
 * the WorkManager result.
 */
package com.obletix.sync.work.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.submission.Submission
import com.obletix.sync.work.data.toResult
import com.obletix.sync.work.task.Task

class SubmissionSyncWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val database: SubmissionDatabase,
    private val log: LogService,
    private val task: Task<Submission>
) : CoroutineWorker(
    appContext = appContext,
    params = workerParams
) {

    /**
     * Falls back to -1 when the input data has no "submission" key.
     */
    private val submission: Long = workerParams.inputData.getLong("submission", -1L)

    override suspend fun doWork(): Result {
        log.debug("Started submission sync worker for submission=$submission")
        val current = database.get(submission)
        return if (current == null) {
            log.debug("No submission found skipping work (submission=$submission)")
            // A record that no longer exists ends the work as success, so WorkManager does not
            // retry it.
            Result.success()
        } else {
            task.sync(current).toResult()
        }
    }
}
