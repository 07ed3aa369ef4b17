package com.caldetia.peko

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Deferred

/**
 * Requests runtime permissions from a coroutine. The answer outlives the caller, so a caller
 * recreated while the system dialog shows can wait for it with [resumeRequest].
 */
object Peko {

    internal var requesterFactory: PermissionRequesterFactory = PermissionRequesterFactoryImpl()

    private var request: Deferred<PermissionResult>? = null

    fun isRequestInProgress(): Boolean = request?.isActive == true

    /**
     * Permissions already held are not asked for again; if all are held the result is Granted
     * without showing anything.
     */
    suspend fun requestPermissionsAsync(context: Context, vararg permissions: String): PermissionResult {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return PermissionResult.Granted(permissions.toList())

        val requester = requesterFactory.getRequester(context).await()
        val result = requester.requestPermissions(missing.toTypedArray())
        request = result
        return result.await().withGranted(permissions.toList() - missing.toSet())
    }

    suspend fun resumeRequest(): PermissionResult =
        request?.await() ?: throw IllegalStateException("No permission request in progress")

    /**
     * Adds the permissions held before the request to a Granted result.
     */
    private fun PermissionResult.withGranted(held: Collection<String>): PermissionResult =
        if (this is PermissionResult.Granted && held.isNotEmpty()) PermissionResult.Granted(held + grantedPermissions)
        else this
}
