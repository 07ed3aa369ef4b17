/*
 * Room query result that loads one submission row together with every answer and media row whose
 * submission column matches its id.
 */
package com.obletix.database.room.submission.entry

import androidx.room.Embedded
import androidx.room.Relation
import com.obletix.database.room.answer.entry.AnswerRoomEntry

class SubmissionResult(
    @Embedded val entry: SubmissionRoomEntry,
    @Relation(parentColumn = "id", entityColumn = "submission") val answers: List<AnswerRoomEntry>,
    @Relation(parentColumn = "id", entityColumn = "submission") val media: List<SubmissionMediaRoomEntry>
)
