/*
 * Declares the Room DAO for the achievement table, adding to the shared entity binding a query
 * that streams every row sorted by type.
 */
package com.obletix.database.room.achievement;

import androidx.room.Dao;
import androidx.room.Query;

import com.obletix.database.room.EntityDataBinding;
import com.obletix.database.room.achievement.entity.AchievementRoomEntry;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface AchievementDataBinding extends EntityDataBinding<AchievementRoomEntry> {

    @Query("SELECT * FROM achievement ORDER BY type ASC")
    Flow<List<AchievementRoomEntry>> changes();
}
