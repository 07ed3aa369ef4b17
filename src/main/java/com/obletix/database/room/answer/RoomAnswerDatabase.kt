/*
 * Implements AnswerDatabase on the Room DAO, turning rows into SubmissionAnswer objects through
 * AnswerParser on reads and composing rows from them on writes.
 */
package com.obletix.database.room.answer

import com.obletix.database.AnswerDatabase
import com.obletix.submission.SubmissionAnswer

class RoomAnswerDatabase(private val binding: AnswerDataBinding): AnswerDatabase {

    /**
     * Created on first use and then reused for every later call.
     */
    private val parser by lazy { AnswerParser() }

    override suspend fun all(submission: Long): List<SubmissionAnswer> = binding.all(submission).map {
        parser.parse(it)
    }

    override suspend fun upsert(answer: SubmissionAnswer) = binding.upsert(parser.compose(answer))

    override suspend fun upsert(list: List<SubmissionAnswer>) = binding.upsert(list.map {
        parser.compose(it)
    })
}
