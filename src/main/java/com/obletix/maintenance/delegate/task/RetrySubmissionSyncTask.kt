/*
 * Maintenance task that walks every unsynced submission and, for each one, requeues its unsynced
 * media and then the submission through the sync service, resetting failed ones first. Database
 * reads are Rx sources awaited inside the coroutine.
 */
package com.obletix.maintenance.delegate.task

import arrow.core.Either
import com.obletix.database.SubmissionDatabase
import com.obletix.maintenance.Task
import com.obletix.maintenance.TaskError
import com.obletix.maintenance.TaskResult
import com.obletix.sync.SubmissionSyncService
import com.obletix.sync.SyncState
import kotlinx.coroutines.rx2.await

/**
 * Queues the sync again for every stored submission and media file that is not synced; those
 * whose sync failed start over with their retry count reset.
 */
class RetrySubmissionSyncTask(
    private val database: SubmissionDatabase,
    private val sync: SubmissionSyncService
) : Task {

    override fun getIdentifier(): String = "retry-submission-sync"

    override fun isAuthenticationRequired(): Boolean = true

    override suspend fun run(): Either<TaskError, TaskResult> = try {
        // Only submissions with isSynced false are visited; the media of a synced submission is
        // not checked at all.
        database.getSubmissionList().await().filter { !it.isSynced }.forEach { submission ->
            database.getSubmissionMediaList(submission.id).await().filter { !it.isSynced }.forEach { media ->
                if (media.syncState is SyncState.Failed) database.setSubmissionMedia(media.resetSync()).await()
                sync.media(media.question, media.submission)
            }
            if (submission.syncState is SyncState.Failed) database.upsert(submission.resetSync())
            sync.submission(submission.id)
        }
        Either.right(TaskResult.COMPLETED)
    } catch (error: Throwable) {
        // Any throwable from a read, write or sync call stops the loop, leaving earlier items
        // already requeued, and yields TaskError.Unknown.
        Either.left(TaskError.Unknown(error))
    }
}
