/*
 * Checks and requests usage-stats access, which the user grants in a system settings screen rather
 * than a dialog. request opens that screen and polls every 500 ms on the main looper. Once access
 * is granted while the activity is in the background, a pending intent brings the activity back.
 * Polling stops when the activity is destroyed or resumed.
 */
package com.obletix.permission.peko

import android.annotation.TargetApi
import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.obletix.log.LogService
import com.obletix.permission.AppUsageStatsPermission

@TargetApi(Build.VERSION_CODES.M)
class RuntimeAppUsageStatsPermission(
  private val activity: Activity,
  private val log: LogService
) : AppUsageStatsPermission {

  private val handler: Handler by lazy {
    Handler(Looper.getMainLooper())
  }
  private val pending: PendingIntent by lazy {
    PendingIntent.getActivity(
      activity,
      0,
      Intent(activity, activity.javaClass),
      0
    )
  }

  private val available = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1

  override fun isGranted(): Boolean = try {
    val info = activity.packageManager.getApplicationInfo(activity.packageName, 0)
    val manager = activity.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    // Checks the app-op for this app's uid; any mode other than MODE_ALLOWED counts as not
    // granted.
    val mode = manager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, info.uid, info.packageName)
    mode == AppOpsManager.MODE_ALLOWED
  } catch (error: Throwable) {
    // Any failure while looking up the app or the op is logged and reported as not granted.
    log.error(error)
    false
  }

  override fun isAvailable(): Boolean = available

  override fun request() {
    ContextCompat.startActivity(activity, Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), null)

    // Schedules only the first check; each later check is re-posted from onCheckPermissionGranted.
    handler.postDelayed({ onCheckPermissionGranted() }, 500)
  }

  // Polls while the user is in the settings screen and brings the app back once access is granted
  private fun onCheckPermissionGranted(): Boolean = when {
    activity.isDestroyed -> false
    activity.isActivityInForeground -> false
    !isGranted() -> {
      handler.postDelayed({ onCheckPermissionGranted() }, 500)
      true
    }
    !activity.isActivityInForeground -> {
      pending.send()
      true
    }
    else -> true
  }

  /**
   * The activity must be a LifecycleOwner for this cast; the RESUMED state or later counts as
   * foreground.
   */
  private val Activity.isActivityInForeground: Boolean get() =
    ((this as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
}
