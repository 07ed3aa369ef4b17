/*
 * Provides the PermissionManager and a separate AppUsageStatsPermission through two getters.
 */
package com.obletix.dependency.module;

import com.obletix.permission.AppUsageStatsPermission;
import com.obletix.permission.PermissionManager;

public interface PermissionModule {
    PermissionManager getPermissionManager();
    AppUsageStatsPermission getUsageStatsPermission();
}
