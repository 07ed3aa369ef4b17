package com.obletix.database.room.achievement;

import com.obletix.database.room.EntityDataBinding;
import com.obletix.database.room.achievement.entity.AchievementRoomEntry;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface AchievementDataBinding extends EntityDataBinding<AchievementRoomEntry> {

    /**
     * Yields table rows, while AchievementDatabase streams the Achievement type instead.
     */
    Flow<List<AchievementRoomEntry>> changes();
}
