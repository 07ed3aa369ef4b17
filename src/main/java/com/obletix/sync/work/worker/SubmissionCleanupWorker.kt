/*
 * Cleans up one submission. The worker reads its id from the work input, looks up the stored
 * submission, and passes it to the cleanup task when it exists. The task's outcome becomes the
 * WorkManager result.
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

class SubmissionCleanupWorker(
    appContext: Context, workerParams: WorkerParameters, private val database: SubmissionDatabase,
    private val log: LogService, private val task: Task<Submission>
): CoroutineWorker(appContext, workerParams){

    /**
     * The id is read when the worker is built. An absent key gives -1, which is passed to the
     * lookup as is.
     */
    private val submission: Long = workerParams.inputData.getLong("submission", -1)

    override suspend fun doWork(): Result {
        log.debug("Started submission cleanup worker for submission=$submission")

        val record: Submission? = database.get(submission)
        record?.let {
            return task.sync(it).toResult()
        } ?: run {
            log.debug("No submission found skipping work (submission=$submission)")
            return Result.success()
        }
    }
}
