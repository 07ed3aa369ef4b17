/*
 * Runs a cleanup task on the media stored for one question of one submission. The work input
 * supplies both ids, which are used to load the matching media record from the database. Only a
 * record that is found is handed to the task, and the task's outcome becomes the worker result.
 */
package com.obletix.sync.work.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.submission.SubmissionMedia
import com.obletix.sync.work.data.toResult
import com.obletix.sync.work.task.Task
import kotlinx.coroutines.rx2.awaitSingleOrNull

class MediaCleanupWorker(appContext: Context, workerParams: WorkerParameters,
                         private val database: SubmissionDatabase, private val log: LogService,
                         private val task: Task<SubmissionMedia>): CoroutineWorker(appContext, workerParams){

    /**
     * Both ids are read from the input data once, when the worker is built. A missing key gives
     * -1, and that value is passed to the query unchanged.
     */
    private val submission: Long = workerParams.inputData.getLong("submission", -1)
    private val question: Long = workerParams.inputData.getLong("question", -1)

    override suspend fun doWork(): Result {
        log.debug("Started media cleanup worker for submission=$submission question=$question")

        // awaitSingleOrNull suspends until the query finishes and yields null when it completes
        // without a value.
        val media: SubmissionMedia? = database.getSubmissionMedia(submission, question).awaitSingleOrNull()
        media?.let {
            return task.sync(it).toResult()
        } ?: run {
            log.debug("No media files found skipping work (submission=$submission question=$question)")
            return Result.success()
        }
    }
}
