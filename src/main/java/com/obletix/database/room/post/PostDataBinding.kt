/*
 * Room DAO for post rows, offering reactive and one-shot reads plus upserts that insert first,
 * then update whichever entries the insert reports with -1.
 */
package com.obletix.database.room.post

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.post.entry.PostRoomEntry
import io.reactivex.Flowable

@Dao
interface PostDataBinding : EntityDataBinding<PostRoomEntry> {

    @Transaction
    @Query("SELECT * FROM post")
    fun changes(): Flowable<List<PostRoomEntry>>

    @Transaction
    @Query("SELECT * FROM post where id IN (:id)")
    fun changes(id: Long): Flowable<PostRoomEntry>

    @Query("SELECT * FROM post where id IN (:id)")
    suspend fun get(id: Long): PostRoomEntry?

    @Transaction
    suspend fun upsert(entry: PostRoomEntry) {
        val result = insert(entry)
        if (result == -1L) {
            update(entry)
        }
    }

    @Transaction
    suspend fun upsert(list: List<PostRoomEntry>) {
        // Deletes every row whose id is absent from the list, so the table ends up holding only
        // these posts.
        prune(list.map { it.id })
        // Insert results line up by index with the list, so results [7, -1] update only list[1].
        insert(list)
            .mapIndexedNotNull { index, result ->
                if (result == -1L) {
                    list[index]
                } else {
                    null
                }
            }
            .forEach { update(it) }
    }

    @Query("DELETE FROM post WHERE id NOT IN (:ids)")
    suspend fun prune(ids: List<Long>)
}
