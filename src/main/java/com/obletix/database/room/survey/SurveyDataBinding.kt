/*
 * Room DAO for survey rows: it watches or reads one survey, deletes by id, and writes either one
 * survey or a whole list. The list upsert runs as one transaction that first deletes every survey
 * outside the list, then inserts, then updates the rows the insert refused, so the table ends up
 * holding only the given surveys.
 */
package com.obletix.database.room.survey

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.survey.entity.SurveyRoomEntry

import kotlinx.coroutines.flow.Flow

@Dao
interface SurveyDataBinding : EntityDataBinding<SurveyRoomEntry> {

    @Query("SELECT * FROM Survey WHERE _id = :surveyId")
    fun changes(surveyId: Long): Flow<SurveyRoomEntry>

    @Query("SELECT * FROM Survey WHERE _id = :surveyId")
    suspend fun get(surveyId: Long): SurveyRoomEntry

    @Query("DELETE FROM Survey WHERE _id = :surveyId")
    suspend fun delete(surveyId: Long)

    @Transaction
    suspend fun upsert(entry: SurveyRoomEntry) {
        // insert yields -1 when the row was not inserted, so update it instead
        val id = insert(entry)
        if (id == -1L) {
            update(entry)
        }
    }

    @Query("DELETE FROM Survey WHERE _id NOT IN (:ids)")
    suspend fun prune(ids: List<Long>)

    @Transaction
    suspend fun upsert(entries: List<SurveyRoomEntry>) {
        // This prune covers the whole Survey table rather than one parent, so any survey missing
        // from the list is deleted.
        prune(entries.map { it.id })

        val ids = insert(entries)
        val existing = mutableListOf<SurveyRoomEntry>()
        // Insert results follow the entries in order, so each index picks out the entry to update.
        ids.forEachIndexed { index, id ->
            if (id == -1L) {
                existing.add(entries[index])
            }
        }
        // Updates run only after the whole batch insert has finished.
        existing.forEach { update(it) }
    }
}
