/*
 * Sets up WorkManager with a custom worker factory so that sync workers get the database, log and
 * task objects given to this service. init must run once, before any other code calls
 * WorkManager.getInstance. WorkManager.initialize throws IllegalStateException if WorkManager is
 * already initialized.
 */
package com.obletix.sync.work

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.sync.SyncService
import com.obletix.sync.work.factory.DelegateWorkerFactory
import com.obletix.sync.work.task.AppUsageSyncTask
import com.obletix.sync.work.task.MediaCleanupTask
import com.obletix.sync.work.task.MediaCompressTask
import com.obletix.sync.work.task.MediaUploadTask
import com.obletix.sync.work.task.SubmissionCleanupTask
import com.obletix.sync.work.task.SubmissionSyncTask

class WorkSyncService(private val context: Application,
                      private val database: SubmissionDatabase,
                      private val log: LogService,
                      private val onAppUsageSync: AppUsageSyncTask,
                      private val onMediaCompress: MediaCompressTask,
                      private val onMediaUpload: MediaUploadTask,
                      private val onMediaCleanup: MediaCleanupTask,
                      private val onSubmissionSync: SubmissionSyncTask,
                      private val onSubmissionCleanup: SubmissionCleanupTask): SyncService {
    override fun init() {
        // Every worker that WorkManager creates from here on comes from this factory, which holds
        // the database, the log and all six tasks.
        val factory = DelegateWorkerFactory(
            database,
            log,
            onAppUsageSync,
            onMediaCompress,
            onMediaUpload,
            onMediaCleanup,
            onSubmissionSync,
            onSubmissionCleanup
        )
        val configuration = Configuration.Builder()
            .setWorkerFactory(factory)
            .build()
        WorkManager.initialize(context, configuration)
        // pruneWork deletes records of finished work (succeeded, failed or cancelled) from
        // WorkManager's store, so old chain history does not pile up.
        WorkManager.getInstance(context).pruneWork()
    }
}
