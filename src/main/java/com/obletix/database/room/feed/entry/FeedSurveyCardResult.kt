package com.obletix.database.room.feed.entry

import com.obletix.database.room.answer.entry.AnswerRoomEntry
import com.obletix.database.room.submission.entry.SubmissionMediaRoomEntry
import com.obletix.database.room.submission.entry.SubmissionRoomEntry
import com.obletix.database.room.survey.entity.SurveyRoomEntry

/**
 * Pairs a survey card row with its survey, submission, answer and media rows. Any of these lists
 * may be empty.
 */
class FeedSurveyCardResult(
    val entry: FeedSurveyCardRoomEntry,

    val survey: List<SurveyRoomEntry>,

    val submission: List<SubmissionRoomEntry>,

    val answers: List<AnswerRoomEntry>,

    val media: List<SubmissionMediaRoomEntry>
)
