package com.caldetia.peko

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * A transparent activity that asks for runtime permissions and hands the answer to its caller.
 * It finishes once the answer is in; finishing without one gives Cancelled.
 */
class PekoActivity : Activity(), PermissionRequester, ActivityCompat.OnRequestPermissionsResultCallback {

    private var result: CompletableDeferred<PermissionResult>? = null
    private var rationaleBefore: Set<String> = emptySet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deferred = requesterDeferred
        requesterDeferred = null
        if (deferred == null) finish() else deferred.complete(this)
    }

    override fun requestPermissions(permissions: Array<out String>): Deferred<PermissionResult> {
        val deferred = CompletableDeferred<PermissionResult>()
        result = deferred
        // The caller may resume on any thread; the request itself goes out on the main thread.
        runOnUiThread {
            rationaleBefore = permissions.filter { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }.toSet()
            ActivityCompat.requestPermissions(this, arrayOf(*permissions), REQUEST_CODE)
        }
        return deferred
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        result?.complete(toResult(permissions, grantResults))
        finish()
    }

    override fun onDestroy() {
        result?.complete(PermissionResult.Cancelled)
        super.onDestroy()
    }

    /**
     * An empty answer means the request was interrupted. A denial the system would still ask about
     * again is JustDenied the first time and NeedsRationale after that; one it won't ask about
     * again is DeniedPermanently.
     */
    private fun toResult(permissions: Array<out String>, grantResults: IntArray): PermissionResult {
        if (permissions.isEmpty() || grantResults.isEmpty()) return PermissionResult.Cancelled
        val denied = permissions.filterIndexed { index, _ -> grantResults[index] != PackageManager.PERMISSION_GRANTED }
        if (denied.isEmpty()) return PermissionResult.Granted(permissions.toList())
        val rationale = denied.filter { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
        return when {
            rationale.isEmpty() -> PermissionResult.Denied.DeniedPermanently(denied)
            rationale.any { it in rationaleBefore } -> PermissionResult.Denied.NeedsRationale(denied)
            else -> PermissionResult.Denied.JustDenied(denied)
        }
    }

    companion object {
        private const val REQUEST_CODE = 1
        internal var requesterDeferred: CompletableDeferred<PermissionRequester>? = null
    }
}
