/*
 * Holds one media item tied to a submission and question, serializable with kotlinx, and carries
 * the sync bookkeeping fields from SubmissionSyncEntity so sync code can track its upload progress
 * and retries.
 */
package com.obletix.submission

import com.obletix.media.MediaQuality
import com.obletix.media.MediaState
import com.obletix.media.MediaType
import com.obletix.serializer.OffsetDateTimeSerializer
import com.obletix.sync.SubmissionSyncEntity
import com.obletix.sync.SyncState
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * createdAt is an org.threeten.bp type with no built-in kotlinx serializer, so
 * OffsetDateTimeSerializer handles it.
 */
@Serializable
data class SubmissionMedia(
    override val submission: Long,
    override val question: Long,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val createdAt: OffsetDateTime,
    val source: String,
    val destination: String,
    val type: MediaType,
    val quality: MediaQuality,
    val state: MediaState,

    override val syncState: SyncState = SyncState.New,
    override val syncTimestamp: Long = -1,
    override val syncRetryCount: Int = 0,
    override val syncProgress: Float = 0f
) : SubmissionSyncEntity {
    /**
     * Leaves the receiver unchanged and returns a copy whose four sync fields match the
     * constructor defaults, so these values must change together with those defaults.
     */
    override fun resetSync(): SubmissionMedia = copy(
        syncState = SyncState.New,
        syncTimestamp = -1,
        syncRetryCount = 0,
        syncProgress = 0f
    )

    /**
     * EMPTY is private, so only code inside this class can reach it.
     */
    companion object {
        // Placeholder instance with minimal ids and default sync fields
        private val EMPTY = SubmissionMedia(
            Long.MIN_VALUE,
            Long.MIN_VALUE,
            OffsetDateTime.MIN,
            "",
            "",
            MediaType.IMAGE,
            MediaQuality.UNCHANGED,
            MediaState.NEW
        )
    }
}
