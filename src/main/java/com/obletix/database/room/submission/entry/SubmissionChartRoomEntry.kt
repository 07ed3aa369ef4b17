/*
 * Room table row storing a chart url with its width and height for one submission question.
 */
package com.obletix.database.room.submission.entry

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * The composite key allows one chart per submission and question, and the submission must already
 * exist.
 */
@Entity(
    tableName = "submission_chart",
    primaryKeys = ["submission", "question"],
    foreignKeys = [
        ForeignKey(
            entity = SubmissionRoomEntry::class,
            parentColumns = ["id"],
            childColumns = ["submission"]
        )
    ]
)
class SubmissionChartRoomEntry(
    val submission: Long,
    val question: Long,
    val url: String,
    val width: Int,
    val height: Int
)
