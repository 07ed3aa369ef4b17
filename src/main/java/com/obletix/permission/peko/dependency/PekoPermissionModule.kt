/*
 * Supplies the permission implementations for an activity, choosing the usage-stats variant by
 * platform version.
 */
package com.obletix.permission.peko.dependency

import android.app.Activity
import android.os.Build
import com.obletix.dependency.module.PermissionModule
import com.obletix.log.LogService
import com.obletix.permission.AppUsageStatsPermission
import com.obletix.permission.PermissionManager
import com.obletix.permission.peko.DisabledAppUsageStatsPermission
import com.obletix.permission.peko.PekoPermissionManager
import com.obletix.permission.peko.RuntimeAppUsageStatsPermission

class PekoPermissionModule(
  private val activity: Activity,
  private val log: LogService
) : PermissionModule {
  override fun getPermissionManager(): PermissionManager = PekoPermissionManager(activity)
  /**
   * API 23 (M) and above get the settings-based runtime check; older versions get the disabled
   * variant. Each call builds a new instance.
   */
  override fun getUsageStatsPermission(): AppUsageStatsPermission =
    when (Build.VERSION.SDK_INT) {
      in Build.VERSION_CODES.M..Int.MAX_VALUE -> RuntimeAppUsageStatsPermission(activity, log)
      else -> DisabledAppUsageStatsPermission()
    }
}
