/*
 * Room DAO that keeps the feed_poll_card table equal to the latest list of poll cards. It streams
 * the table, read as FeedPollCardResult, to observers through a Flowable that emits again when the
 * table changes.
 */
package com.obletix.database.room.feed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.feed.entry.FeedPollCardResult
import com.obletix.database.room.feed.entry.FeedPollCardRoomEntry
import io.reactivex.Flowable

@Dao
interface FeedPollDataBinding : EntityDataBinding<FeedPollCardRoomEntry> {

    @Transaction
    @Query("SELECT * FROM feed_poll_card")
    fun changes(): Flowable<List<FeedPollCardResult>>

    @Query("DELETE FROM feed_poll_card WHERE id NOT IN (:ids)")
    suspend fun prune(ids: List<String>)

    @Query("DELETE FROM feed_poll_card WHERE id = :id")
    suspend fun delete(id: String)

    @Transaction
    suspend fun upsert(list: List<FeedPollCardRoomEntry>) {
        prune(list.map { it.id })
        // rows that failed to insert (-1) already exist and are updated instead
        val update = insert(list).mapIndexedNotNull { i, r -> list[i].takeIf { r == -1L } }
        update.forEach { update(it) }
    }
}
