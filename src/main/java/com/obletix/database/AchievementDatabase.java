/*
 * Exposes the achievement list as a Flow that callers collect for updates.
 */
package com.obletix.database;

import com.obletix.achievement.Achievement;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface AchievementDatabase {

	Flow<List<Achievement>> changes();
}
