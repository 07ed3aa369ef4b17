/*
 * Room access to the activity table: changes emits the full table as a Flow and re-emits it after
 * each change, while upsert makes the table hold exactly the given list, in one transaction.
 */
package com.obletix.database.room.activity

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.activity.entity.ActivityRoomEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface ActivityDataBinding : EntityDataBinding<ActivityRoomEntry> {

    @Query("SELECT * FROM activity")
    fun changes(): Flow<List<ActivityRoomEntry>>

    @Query("DELETE FROM activity WHERE id NOT IN (:ids)")
    suspend fun prune(ids: List<String>)

    @Transaction
    suspend fun upsert(list: List<ActivityRoomEntry>) {
        // Rows whose id is not in the list are deleted first, so the table ends up holding only
        // the given entries.
        prune(list.map { it.id })
        // entries the insert skipped (-1) are updated instead
        insert(list).forEachIndexed { index, id ->
            if (id == -1L) update(list[index])
        }
    }

}
