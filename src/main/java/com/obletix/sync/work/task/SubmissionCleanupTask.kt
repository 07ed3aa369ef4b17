/*
 * Deletes a submission's database entry once the submission is marked synced, and reports this
 * step as completed either way.
 */
package com.obletix.sync.work.task

import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.submission.Submission
import com.obletix.sync.work.data.SyncResult

class SubmissionCleanupTask(
    private val database: SubmissionDatabase,
    private val log: LogService
): Task<Submission> {
    override suspend fun sync(submission: Submission): SyncResult {
        if (submission.isSynced) {
            log.debug("Submission is synced removing database entries ${submission}")
            database.delete(submission.id)
        }
        // Unsynced submissions are left in the database and still yield Completed.
        return SyncResult.Completed
    }
}
