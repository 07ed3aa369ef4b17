/*
 * Room table row for one media item attached to a question of a submission, together with its
 * upload sync progress.
 */
package com.obletix.database.room.submission.entry

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * As with charts, the key allows at most one media row per submission and question, tied to an
 * existing submission.
 */
@Entity(
    tableName = "submission_media",
    primaryKeys = ["submission", "question"],
    foreignKeys = [
        ForeignKey(
            entity = SubmissionRoomEntry::class,
            parentColumns = ["id"],
            childColumns = ["submission"]
        )
    ]
)
class SubmissionMediaRoomEntry(
    val submission: Long,
    val question: Long,
    val created_at: String,
    val uri: String,
    val path: String,
    val type: Int,
    val quality: String,
    val state: Int,
    val sync_state: String,
    val sync_timestamp: Long,
    val sync_retry_count: Int,
    val sync_progress: Float
)
