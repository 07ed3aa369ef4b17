/*
 * Room DAO for feed survey cards, shaped like the other feed DAOs: a Flowable over the whole
 * table, deletes by id, and a list upsert that removes ids missing from the list.
 */
package com.obletix.database.room.feed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.feed.entry.FeedSurveyCardResult
import com.obletix.database.room.feed.entry.FeedSurveyCardRoomEntry
import io.reactivex.Flowable

@Dao
interface FeedSurveyDataBinding : EntityDataBinding<FeedSurveyCardRoomEntry> {

    @Transaction
    @Query("SELECT * FROM feed_survey_card")
    fun changes(): Flowable<List<FeedSurveyCardResult>>

    @Query("DELETE FROM feed_survey_card WHERE id NOT IN (:ids)")
    suspend fun prune(ids: List<String>)

    @Query("DELETE FROM feed_survey_card WHERE id = :id")
    suspend fun delete(id: String)

    @Transaction
    suspend fun upsert(list: List<FeedSurveyCardRoomEntry>) {
        // Pruning first leaves only ids that are in the list, so each insert either adds a new row
        // or hits a kept row, which is then updated.
        prune(list.map { it.id })
        // rows that failed to insert (-1) already exist and are updated instead
        val update = insert(list).mapIndexedNotNull { i, r -> list[i].takeIf { r == -1L } }
        update.forEach { update(it) }
    }
}
