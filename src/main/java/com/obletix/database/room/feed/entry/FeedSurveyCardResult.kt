/*
 * Room query result that loads a survey card row along with its related rows: surveys whose _id
 * matches the survey column, plus submissions, answers and media keyed on the submission column.
 * The last three relations share that column as their parent key, so a single submission id brings
 * in its row, its answers and its media together.
 */
package com.obletix.database.room.feed.entry

import androidx.room.Embedded
import androidx.room.Relation
import com.obletix.database.room.answer.entry.AnswerRoomEntry
import com.obletix.database.room.submission.entry.SubmissionMediaRoomEntry
import com.obletix.database.room.submission.entry.SubmissionRoomEntry
import com.obletix.database.room.survey.entity.SurveyRoomEntry

class FeedSurveyCardResult(
    @Embedded val entry: FeedSurveyCardRoomEntry,
    @Relation(parentColumn = "survey", entityColumn = "_id")
    val survey: List<SurveyRoomEntry>,
    @Relation(parentColumn = "submission", entityColumn = "id")
    val submission: List<SubmissionRoomEntry>,
    @Relation(parentColumn = "submission", entityColumn = "submission")
    val answers: List<AnswerRoomEntry>,
    @Relation(parentColumn = "submission", entityColumn = "submission")
    val media: List<SubmissionMediaRoomEntry>
)
