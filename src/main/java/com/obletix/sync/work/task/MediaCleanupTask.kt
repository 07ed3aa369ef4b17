/*
 * Cleans up after a media upload. It deletes the local temporary file, marks the media COMPLETED
 * in the database, and then asks the sync service to sync the owning submission. Every branch
 * returns SyncResult.Completed, so this task never leads to a retry, and failures are only logged.
 */
package com.obletix.sync.work.task

import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.media.MediaState
import com.obletix.submission.SubmissionMedia
import com.obletix.sync.SubmissionSyncService
import com.obletix.sync.SyncState
import com.obletix.sync.work.data.SyncResult
import java.io.File
import kotlinx.coroutines.rx2.await

/**
 * Task to remove the temporary file of an uploaded [SubmissionMedia] and mark it as completed
 */
class MediaCleanupTask(
    private val database: SubmissionDatabase,
    private val log: LogService,
    private val sync: SubmissionSyncService
): Task<SubmissionMedia> {
    override suspend fun sync(media: SubmissionMedia): SyncResult {
        return when {
            // Already-synced media skips cleanup but still triggers the submission sync.
            media.isSynced -> {
                log.debug("Media is already synced skipping task $media")
                sync.submission(media.submission)
                SyncResult.Completed
            }
            // Only UPLOADED media is cleaned. Any other state completes without touching the file
            // or the record.
            media.state != MediaState.UPLOADED -> {
                log.debug("Expected media state of MediaState.UPLOADED but got ${media.state} skipping task $media")
                SyncResult.Completed
            }
            else -> {
                try {
                    log.debug("Removing temp file from: ${media.source}")
                    val file = File(media.source)
                    // If the file is missing, deletion is skipped and the record is still updated.
                    if (file.exists()) {
                        file.delete()
                    }
                    val update = media.copy(
                        state = MediaState.COMPLETED,
                        syncState = SyncState.Completed
                    )
                    log.debug("Media files removed updating DatabaseInstance $update")
                    database.setSubmissionMedia(update).await()
                } catch (error: Throwable) {
                    log.error(error)
                    // If deleting the file or saving the record fails, the submission sync is not
                    // triggered.
                    return SyncResult.Completed
                }
                try {
                    // This runs only after the COMPLETED record is saved. A failure here is logged
                    // and does not change the result.
                    sync.submission(media.submission)
                } catch (error: Throwable) {
                    log.error(error)
                }
                SyncResult.Completed
            }
        }
    }
}
