/*
 * Builds WorkManager workers by matching the requested class name against each sync worker and
 * passing in dependencies held by the factory. The database, log service and tasks are supplied
 * once, so every worker of one type built by this factory runs the same task instance.
 * AppUsageSyncWorker is the only worker built without the database. An unknown class name yields
 * null, and WorkManager then falls back to its default reflective creation.
 */
package com.obletix.sync.work.factory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.sync.work.task.AppUsageSyncTask
import com.obletix.sync.work.task.MediaCleanupTask
import com.obletix.sync.work.task.MediaCompressTask
import com.obletix.sync.work.task.MediaUploadTask
import com.obletix.sync.work.task.SubmissionCleanupTask
import com.obletix.sync.work.task.SubmissionSyncTask
import com.obletix.sync.work.worker.AppUsageSyncWorker
import com.obletix.sync.work.worker.MediaCleanupWorker
import com.obletix.sync.work.worker.MediaCompressWorker
import com.obletix.sync.work.worker.MediaUploadWorker
import com.obletix.sync.work.worker.SubmissionCleanupWorker
import com.obletix.sync.work.worker.SubmissionSyncWorker

/**
 * Worker factory that creates the sync workers with the shared [SubmissionDatabase], [LogService]
 * and the task matching each worker.
 */
class DelegateWorkerFactory(
    private val database: SubmissionDatabase,
    private val log: LogService,
    private val onAppUsageSync: AppUsageSyncTask,
    private val onMediaCompress: MediaCompressTask,
    private val onMediaUpload: MediaUploadTask,
    private val onMediaCleanup: MediaCleanupTask,
    private val onSubmissionSync: SubmissionSyncTask,
    private val onSubmissionCleanup: SubmissionCleanupTask
) : WorkerFactory() {
    /**
     * Names are compared with the fully qualified Class.name, so work enqueued under any other
     * class name gets null here.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = when (workerClassName) {
        // This worker takes its context and parameters under different argument names and receives
        // no database.
        AppUsageSyncWorker::class.java.name -> AppUsageSyncWorker(
            context = appContext,
            params = workerParameters,
            log = log,
            task = onAppUsageSync
        )
        // Each media and submission worker gets the shared database and log plus its own task. A
        // new worker type needs its own branch here and its task as a constructor argument above.
        MediaCompressWorker::class.java.name -> MediaCompressWorker(
            appContext = appContext,
            workerParams = workerParameters,
            database = database,
            log = log,
            task = onMediaCompress
        )
        MediaUploadWorker::class.java.name -> MediaUploadWorker(
            appContext = appContext,
            workerParams = workerParameters,
            database = database,
            log = log,
            task = onMediaUpload
        )
        MediaCleanupWorker::class.java.name -> MediaCleanupWorker(
            appContext = appContext,
            workerParams = workerParameters,
            database = database,
            log = log,
            task = onMediaCleanup
        )
        SubmissionSyncWorker::class.java.name -> SubmissionSyncWorker(
            appContext = appContext,
            workerParams = workerParameters,
            database = database,
            log = log,
            task = onSubmissionSync
        )
        SubmissionCleanupWorker::class.java.name -> SubmissionCleanupWorker(
            appContext = appContext,
            workerParams = workerParameters,
            database = database,
            log = log,
            task = onSubmissionCleanup
        )
        else -> null
    }
}
