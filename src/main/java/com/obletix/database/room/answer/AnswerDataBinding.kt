/*
 * Room DAO for the submission_answer table that reads every answer row of one submission and
 * upserts rows by inserting first, then updating the rows the insert reports as not inserted.
 */
package com.obletix.database.room.answer

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.answer.entry.AnswerRoomEntry

@Dao
interface AnswerDataBinding: EntityDataBinding<AnswerRoomEntry> {
    @Query("select * from submission_answer where submission = :submission")
    suspend fun all(submission: Long): List<AnswerRoomEntry>

    // An insert result of -1 means the row was not inserted, so it is updated instead
    @Transaction
    suspend fun upsert(entry: AnswerRoomEntry) {
        val id = insert(entry)
        if (id == -1L) {
            update(entry)
        }
    }

    @Transaction
    suspend fun upsert(list: List<AnswerRoomEntry>) {
        // The code pairs each returned id with the entry at the same index, so ids [5, -1] lead to
        // updating only list[1].
        val failed = insert(list).mapIndexedNotNull { idx, id ->
            if (id == -1L) list[idx] else null
        }
        failed.forEach {
            update(it)
        }
    }
}
