/*
 * Room DAO for feed chart cards: changes() streams the whole table as a Flowable, and upsert()
 * makes the table match a given list.
 */
package com.obletix.database.room.feed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.feed.entry.FeedChartCardRoomEntry
import io.reactivex.Flowable

@Dao
interface FeedChartDataBinding : EntityDataBinding<FeedChartCardRoomEntry> {

    @Query("SELECT * FROM feed_chart_card")
    fun changes(): Flowable<List<FeedChartCardRoomEntry>>

    @Query("DELETE FROM feed_chart_card WHERE id NOT IN (:ids)")
    suspend fun prune(ids: List<String>)

    @Query("DELETE FROM feed_chart_card WHERE id = :id")
    suspend fun delete(id: String)

    @Transaction
    suspend fun upsert(list: List<FeedChartCardRoomEntry>) {
        prune(list.map { it.id })
        // rows that failed to insert (-1) already exist and are updated instead
        val update = insert(list).mapIndexedNotNull { i, r -> list[i].takeIf { r == -1L } }
        update.forEach { update(it) }
    }
}
