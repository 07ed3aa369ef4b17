/*
 * Requests runtime permissions through the Peko library and reduces its detailed outcome to
 * granted or denied.
 */
package com.obletix.permission.peko

import android.app.Activity
import com.caldetia.peko.Peko
import com.caldetia.peko.PermissionResult
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult

class PekoPermissionManager(private val activity: Activity) : PermissionManager {
  /**
   * When Peko already has a request in flight, the call awaits that request's result instead of
   * launching another one with the given permissions.
   */
  override suspend fun request(permissions: List<String>): RequestPermissionResult =
    if (Peko.isRequestInProgress()) toResult(result = Peko.resumeRequest())
    else toResult(result = permissions.toTypedArray().let { Peko.requestPermissionsAsync(activity, *it) })

  /**
   * Every non-granted outcome, including cancellation and permanent denial, becomes Denied, so
   * callers cannot tell them apart.
   */
  private fun toResult(result: PermissionResult): RequestPermissionResult = when (result) {
    is PermissionResult.Granted -> RequestPermissionResult.Granted
    is PermissionResult.Denied.JustDenied -> RequestPermissionResult.Denied
    is PermissionResult.Denied.NeedsRationale -> RequestPermissionResult.Denied
    is PermissionResult.Denied.DeniedPermanently -> RequestPermissionResult.Denied
    PermissionResult.Cancelled -> RequestPermissionResult.Denied
  }
}
