/*
 * Uploads the file of a COMPRESSED media record to remote storage and marks the record UPLOADED.
 * sync sends the local file named by source to the remote path in destination, in the SUBMISSION
 * bucket, and folds the upload result so an error becomes a thrown exception. Failures follow the
 * same retry rule as compression: counts 0 and 1 lead to onRetry, and any other count leads to
 * onError.
 */
package com.obletix.sync.work.task

import com.obletix.analytics.Analytics
import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.media.MediaState
import com.obletix.remote.RemoteError
import com.obletix.remote.RemoteStorage
import com.obletix.remote.UploadBucket
import com.obletix.submission.SubmissionMedia
import com.obletix.sync.FailReason
import com.obletix.sync.SyncState
import com.obletix.sync.work.data.SyncAnalyticsEvent
import com.obletix.sync.work.data.SyncResult
import kotlinx.coroutines.rx2.await
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Apart from the two skip paths, every outcome rewrites the media record in the database.
 */
class MediaUploadTask(
        private val analytics: Analytics,
        private val database:  SubmissionDatabase,
        private val log:       LogService,
        private val remote:    RemoteStorage
) : Task<SubmissionMedia> {
    override suspend fun sync(media: SubmissionMedia): SyncResult {
        // Media already synced skip upload
        if (media.isSynced) {
            log.debug("Media is already synced skipping task $media")
            return SyncResult.Completed
        }

        // Check the media state before uploading
        if (media.state != MediaState.COMPRESSED) {
            log.debug("Expected media state of MediaState.COMPRESSED but got ${media.state}" +
                    " skipping task $media")
            return SyncResult.Completed
        }

        try {
            log.debug("Uploading media from: ${media.source} to: ${media.destination}")
            // The Unknown branch rethrows the wrapped throwable, so the catch below classifies the
            // underlying exception rather than the RemoteError.
            remote.upload(
                    File(media.source),
                    media.destination,
                    UploadBucket.SUBMISSION
            ).fold(
                    ifLeft = { error ->
                        when (error) {
                            is RemoteError.Unknown -> throw error.error
                        }
                    },
                    ifRight = {
                        database.setSubmissionMedia(media.copy(state = MediaState.UPLOADED)).await()
                    }
            )
        } catch (e: Throwable) {
            log.error(e)
            analytics.track(SyncAnalyticsEvent.Error(
                    media.submission,
                    e.message
            ))

            // A failed database write after a successful upload also lands here. The state is
            // still COMPRESSED, so the next run uploads the file again.
            return when (media.syncRetryCount) {
                0, 1 -> onRetry(media)
                else -> onError(media, e)
            }
        }
        return SyncResult.Completed
    }

    /**
     * Only the count changes, so the record stays COMPRESSED and is picked up for upload again.
     */
    suspend fun onRetry(media: SubmissionMedia): SyncResult {
        database.setSubmissionMedia(media.copy(
                syncRetryCount = media.syncRetryCount + 1
        )).await()

        return SyncResult.Retry
    }

    suspend fun onError(media: SubmissionMedia, error: Throwable): SyncResult {
        log.error(error)
        // The FileNotFoundException check has to stay above IOException because it is the narrower
        // type.
        val reason = when (error) {
            is FileNotFoundException -> FailReason.FILE_NOT_FOUND
            is IOException           -> FailReason.IO_WRITE
            else                     -> FailReason.UNKNOWN
        }

        database.setSubmissionMedia(media.copy(
                syncState = SyncState.Failed(reason)
        )).await()

        // Completed ends the work for this media, and the Failed state and reason are already
        // stored.
        return SyncResult.Completed
    }
}
