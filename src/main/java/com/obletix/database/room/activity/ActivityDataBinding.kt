package com.obletix.database.room.activity

import com.obletix.database.room.EntityDataBinding
import com.obletix.database.room.activity.entity.ActivityRoomEntry
import kotlinx.coroutines.flow.Flow

interface ActivityDataBinding : EntityDataBinding<ActivityRoomEntry> {

    fun changes(): Flow<List<ActivityRoomEntry>>

    suspend fun prune(ids: List<String>)

    suspend fun upsert(list: List<ActivityRoomEntry>) {
        // Prunes first with the incoming ids, before any insert or update runs.
        prune(list.map { it.id })
        // entries the insert skipped (-1) are updated instead
        insert(list).forEachIndexed { index, id ->
            if (id == -1L) update(list[index])
        }
    }

}
