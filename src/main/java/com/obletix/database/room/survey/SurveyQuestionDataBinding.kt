/*
 * Room DAO for survey questions that makes the stored questions of one survey match a given list.
 * Inside one transaction, upsert first prunes questions of that survey whose ids are not in the
 * list. It then inserts the entries and updates those the insert refused.
 */
package com.obletix.database.room.survey

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.survey.entity.SurveyQuestionRoomEntry

@Dao
interface SurveyQuestionDataBinding : EntityDataBinding<SurveyQuestionRoomEntry> {

    @Query("SELECT * FROM SurveyQuestion WHERE survey = :surveyId")
    suspend fun getAll(surveyId: Long): List<SurveyQuestionRoomEntry>

    @Query("DELETE FROM SurveyQuestion WHERE _id = :questionId")
    suspend fun delete(questionId: Long)

    @Transaction
    suspend fun prune(surveyId: Long, ids: List<Long>) {
        // Pruning only reads rows of this survey. For example, stored ids [1, 2, 3] and given ids
        // [2, 3, 4] delete only 1, one row at a time.
        val existing = getAll(surveyId)
        existing
            .map { it.id }
            .minus(ids)
            .forEach { delete(it) }
    }

    @Transaction
    suspend fun upsert(surveyId: Long, entries: List<SurveyQuestionRoomEntry>) {
        // Question 4 from that example is then inserted, while 2 and 3 fall through to update.
        prune(surveyId, entries.map { it.id })

        // insert yields -1 for rows that were not inserted; those get updated
        val ids = insert(entries)
        val existing = mutableListOf<SurveyQuestionRoomEntry>()
        ids.forEachIndexed { index, id ->
            if (id == -1L) {
                existing.add(entries[index])
            }
        }
        existing.forEach { update(it) }
    }
}
