/*
 * Result of a permission request, either granted or denied.
 */
package com.obletix.permission

sealed class RequestPermissionResult {
  object Granted : RequestPermissionResult()
  object Denied : RequestPermissionResult()
}
