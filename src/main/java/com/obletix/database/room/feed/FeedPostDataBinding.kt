/*
 * Room DAO for feed post cards: changes() emits the table read as FeedPostCardResult, and upsert()
 * replaces the stored set with a new list.
 */
package com.obletix.database.room.feed

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.feed.entry.FeedPostCardResult
import com.obletix.database.room.feed.entry.FeedPostCardRoomEntry
import io.reactivex.Flowable

@Dao
interface FeedPostDataBinding : EntityDataBinding<FeedPostCardRoomEntry> {

    @Query("SELECT * FROM feed_post_card")
    fun changes(): Flowable<List<FeedPostCardResult>>

    @Query("DELETE FROM feed_post_card WHERE id NOT IN (:ids)")
    suspend fun prune(ids: List<String>)

    @Query("DELETE FROM feed_post_card WHERE id = :id")
    suspend fun delete(id: String)

    /**
     * The transaction wraps prune, insert and update, so a failure rolls back all three and
     * readers never see a half-replaced table.
     */
    @Transaction
    suspend fun upsert(list: List<FeedPostCardRoomEntry>) {
        prune(list.map { it.id })
        // rows that failed to insert (-1) already exist and are updated instead
        val update = insert(list).mapIndexedNotNull { i, r -> list[i].takeIf { r == -1L } }
        update.forEach { update(it) }
    }
}
