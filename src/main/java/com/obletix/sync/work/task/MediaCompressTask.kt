/*
 * Compresses a NEW image or video into a new local file and saves the updated record, which
 * MediaUploadTask later accepts because it is COMPRESSED. sync skips synced or non-NEW media,
 * chooses a compressor by type, and writes the copied record to the database. Any throwable is
 * logged, tracked, and routed by syncRetryCount to onRetry or onError. Both of those persist the
 * record before returning.
 */
package com.obletix.sync.work.task

import com.obletix.analytics.Analytics
import com.obletix.compression.ImageCompressor
import com.obletix.compression.VideoCompressor
import com.obletix.database.SubmissionDatabase
import com.obletix.log.LogService
import com.obletix.media.MediaState
import com.obletix.media.MediaType
import com.obletix.storage.MediaStorage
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
 * Moves media from NEW to COMPRESSED and stores the compressed file path in source, the file the
 * upload sends under destination. Skipped
 * items and final failures return Completed, so only onRetry asks for another run.
 */
class MediaCompressTask(
        private val analytics: Analytics,
        private val database:  SubmissionDatabase,
        private val log:       LogService,
        private val image:     ImageCompressor,
        private val video:     VideoCompressor,
        private val storage:   MediaStorage
) : Task<SubmissionMedia> {
    /**
     * Returns Completed for skipped media, for success and for final failure, and returns Retry
     * only through onRetry.
     */
    override suspend fun sync(media: SubmissionMedia): SyncResult {
        // Media already synced skip compression
        if (media.isSynced) {
            log.debug("Media is already synced skipping task $media")
            return SyncResult.Completed
        }

        // Check this media state for compression
        if (media.state != MediaState.NEW) {
            log.debug("Expected media state of MediaState.NEW but " +
                    "got ${media.state} skipping task $media")
            return SyncResult.Completed
        }

        try {
            // The when is an expression, so it must cover every MediaType, and a new type needs a
            // branch here.
            val compressedMedia: SubmissionMedia = when (media.type) {
                // If image start compression process
                MediaType.IMAGE -> onCompressImage(media)

                // If video start compression process
                MediaType.VIDEO -> onCompressVideo(media)
            }

            log.debug("Media compressed updating DatabaseInstance $compressedMedia")
            // If this write fails after compression, the stored record keeps NEW and the old
            // source, so a retry compresses again into another new file.
            database.setSubmissionMedia(compressedMedia).await()
        } catch (e: Throwable) {
            log.error(e)
            analytics.track(SyncAnalyticsEvent.Error(
                    media.submission,
                    e.message
            ))

            // Counts 0 and 1 retry and store 1 and 2, while 2 or more, or a negative count, fails.
            // So a record is tried three times if each run receives the stored record.
            return when (media.syncRetryCount) {
                0, 1 -> onRetry(media)
                else -> onError(media, e)
            }
        }

        return SyncResult.Completed
    }

    private fun onCompressImage(media: SubmissionMedia): SubmissionMedia {
        log.debug("Compress image file $media")
        // Each call gets a fresh destination from storage, so a repeated attempt does not write
        // over an earlier output file.
        val destination: File = storage.newImageFile()
        image.compress(
                media.source,
                destination.absolutePath,
                media.quality
        )

        // Only source and state change, and destination stays as the remote target the upload
        // uses.
        return media.copy(
                source = destination.absolutePath,
                state = MediaState.COMPRESSED
        )
    }

    private fun onCompressVideo(media: SubmissionMedia): SubmissionMedia {
        log.debug("Compress video file $media")
        val destination: File = storage.newVideoFile()
        video.compress(
                media.source,
                destination.absolutePath,
                media.quality
        )

        return media.copy(
                source = destination.absolutePath,
                state = MediaState.COMPRESSED
        )
    }

    /**
     * Stores the unmodified input with a higher count, so the state stays NEW and the next run
     * starts compression from the original source.
     */
    suspend fun onRetry(media: SubmissionMedia): SyncResult {
        log.debug("Retry media compression $media")
        database.setSubmissionMedia(media.copy(
                syncRetryCount = media.syncRetryCount + 1
        )).await()

        return SyncResult.Retry
    }

    suspend fun onError(media: SubmissionMedia, error: Throwable): SyncResult {
        log.error(error)
        // FileNotFoundException is a subclass of IOException, so it must be checked first, or
        // FILE_NOT_FOUND would never be chosen.
        val reason: FailReason = when (error) {
            is FileNotFoundException -> FailReason.FILE_NOT_FOUND
            is IOException           -> FailReason.IO_WRITE
            else                     -> FailReason.UNKNOWN
        }

        database.setSubmissionMedia(media.copy(
                syncState = SyncState.Failed(reason)
        )).await()

        // Completed stops further runs, and the Failed syncState records why.
        return SyncResult.Completed
    }
}
