/*
 * Lists app package names and returns app usage events since a given time.
 */
package com.obletix.stats;

import java.util.List;

import org.threeten.bp.OffsetDateTime;

public interface AppUsageStatsManager {
    List<String> getAppPackageList();
    List<AppUsageEvents> getAppUsageEvents(OffsetDateTime since);
}
