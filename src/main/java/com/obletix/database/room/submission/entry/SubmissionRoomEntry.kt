/*
 * Room table row for a submission, where only status and message can change after the object is
 * built.
 */
package com.obletix.database.room.submission.entry

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "submission")
class SubmissionRoomEntry(
    @PrimaryKey
    val id: Long,
    var status: String,
    var message: String?,
    val sync_state: String,
    val sync_timestamp: Long,
    val sync_retry_count: Int,
    val sync_progress: Float
)
