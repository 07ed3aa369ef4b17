/*
 * Room row for one answer within a submission, holding the answer's content columns and sync
 * bookkeeping: state, timestamp, retry count and progress.
 */
package com.obletix.database.room.answer.entry

import androidx.room.Entity

/**
 * The composite key allows one row per submission and question pair.
 */
@Entity(tableName = "submission_answer", primaryKeys = ["submission", "question"])
class AnswerRoomEntry (
    val submission: Long,
    val question: Long,
    val created_at: String?,
    val format: String?,
    val value: String?,
    val values: String?,
    val image: String?,
    val image_url: String?,
    val video: String?,
    val video_url: String?,
    val sync_state: String,
    val sync_timestamp: Long,
    val sync_retry_count: Int,
    val sync_progress: Float
)
