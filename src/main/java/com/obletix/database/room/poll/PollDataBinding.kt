/*
 * Room DAO that makes the stored poll table match a given list, inside one transaction.
 */
package com.obletix.database.room.poll

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.poll.entry.PollRoomEntry

@Dao
interface PollDataBinding : EntityDataBinding<PollRoomEntry> {

    @Transaction
    suspend fun upsert(entries: List<PollRoomEntry>) {
        // Pruning runs first. For example, with stored ids 1, 2 and 3 and new entries 2 and 4,
        // only row 2 is left before the insert.
        prune(entries.map { it.id })
        val result = insert(entries)
        // An insert result of -1 means the row already exists, so it is updated instead
        val upserts = result.mapIndexed { index, it ->
            if (it == -1L) entries[index] else null
        }.filterNotNull()
        upserts.forEach { update(it) }
    }

    @Query("DELETE FROM poll WHERE id NOT IN (:ids)")
    suspend fun prune(ids: List<Long>)
}
