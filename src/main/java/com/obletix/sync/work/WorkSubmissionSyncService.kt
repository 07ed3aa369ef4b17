/*
 * Queues WorkManager chains: for a submission, sync then cleanup, and for each question's media,
 * compress, upload, then cleanup. Each chain is unique by a name built from the ids, and APPEND
 * makes a new call wait behind unfinished work of that name instead of replacing it. Workers
 * receive the ids under the input keys submission and question. Only the sync and upload steps
 * need a connected network.
 */
package com.obletix.sync.work

import android.app.Application
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.obletix.sync.SubmissionSyncService
import com.obletix.sync.work.worker.MediaCleanupWorker
import com.obletix.sync.work.worker.MediaCompressWorker
import com.obletix.sync.work.worker.MediaUploadWorker
import com.obletix.sync.work.worker.SubmissionCleanupWorker
import com.obletix.sync.work.worker.SubmissionSyncWorker
import java.util.concurrent.TimeUnit

class WorkSubmissionSyncService(private val context: Application): SubmissionSyncService {

    override fun submission(submissionId: Long) {
        // One chain name per submission; for example, id 42 gives submission-42.
        val tag = "submission-$submissionId"

        val data = Data.Builder()
            .putLong("submission", submissionId)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Waits 5 seconds before the first attempt, and backs off exponentially from
        // WorkRequest.MIN_BACKOFF_MILLIS when the worker asks to retry.
        val sync = OneTimeWorkRequest.Builder(SubmissionSyncWorker::class.java)
            .setInitialDelay(5, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
            .build()

        // Cleanup has no network constraint and starts only after sync succeeds, because a chained
        // request runs only once its parent finishes successfully.
        val cleanup = OneTimeWorkRequest.Builder(SubmissionCleanupWorker::class.java)
            .setInitialDelay(5, TimeUnit.SECONDS)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
            .build()

        WorkManager.getInstance(context).beginUniqueWork(
            tag,
            ExistingWorkPolicy.APPEND,
            sync
        ).then(cleanup).enqueue()
    }

    override fun media(submissionId: Long, questionId: Long) {
        // Names a chain per submission and question; for example, submission 42 and question 7
        // give media-42-7, so each question's media proceeds on its own.
        val tag = "media-$submissionId-$questionId"

        val data = Data.Builder()
            .putLong("submission", submissionId)
            .putLong("question", questionId)
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Compression has no network constraint, so it can finish offline while only the upload
        // waits for a connection.
        val compress = OneTimeWorkRequest.Builder(MediaCompressWorker::class.java)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
            .build()

        val upload = OneTimeWorkRequest.Builder(MediaUploadWorker::class.java)
            .setConstraints(constraints)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
            .build()

        val cleanup = OneTimeWorkRequest.Builder(MediaCleanupWorker::class.java)
            .setInputData(data)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
            .build()

        WorkManager.getInstance(context).beginUniqueWork(
            tag,
            ExistingWorkPolicy.APPEND,
            compress
        ).then(upload)
         .then(cleanup)
         .enqueue()
    }
}
