/*
 * Exposes the PermissionManager and the AppUsageStatsPermission, the latter under the accessor
 * getUsageStatsPermission.
 */
package com.obletix.dependency.component;

import com.obletix.permission.AppUsageStatsPermission;
import com.obletix.permission.PermissionManager;

public interface PermissionComponent {

    PermissionManager getPermissionManager();

    AppUsageStatsPermission getUsageStatsPermission();
}
