/*
 * Models a permission request's outcome as a closed hierarchy: granted, cancelled, or one of three
 * denial kinds. Each carries the affected permission names, so a when over it can be exhaustive.
 */
package com.caldetia.peko

sealed class PermissionResult {
    class Granted(val grantedPermissions: Collection<String>) : PermissionResult()
    sealed class Denied(val deniedPermissions: Collection<String>) : PermissionResult() {
        class JustDenied(deniedPermissions: Collection<String>) : Denied(deniedPermissions)
        class NeedsRationale(deniedPermissions: Collection<String>) : Denied(deniedPermissions)
        class DeniedPermanently(deniedPermissions: Collection<String>) : Denied(deniedPermissions)
    }
    object Cancelled : PermissionResult()
}
