/*
 * Updates the app by downloading an APK from the configured URL through the system
 * DownloadManager. It always reports the APK-download source, and it enqueues a download only
 * after the storage-write permission comes back granted.
 */
package com.obletix.update.apk

import android.Manifest
import android.app.DownloadManager
import android.net.Uri
import com.obletix.config.UpdateConfig
import com.obletix.permission.PermissionManager
import com.obletix.permission.RequestPermissionResult
import com.obletix.update.AppUpdate
import com.obletix.update.AppUpdateSource

class ApkAppUpdate(
    private val download : DownloadManager,
    private val config : UpdateConfig,
    private val permission : PermissionManager
) : AppUpdate {

    override suspend fun getUpdateSource(): AppUpdateSource {
        return AppUpdateSource.ApkDownload
    }

    override suspend fun startUpdate(): Boolean {
        val result = permission.request(listOf(PERMISSION_STORAGE))
        // Any result other than Granted counts as a refusal, so nothing is enqueued and false is
        // returned.
        val granted = result == RequestPermissionResult.Granted
        if (granted) {
            val request = DownloadManager.Request(Uri.parse(config.apkUrl)).apply {
                setMimeType(MIME_TYPE_ARCHIVE)
                setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
            }
            // Enqueueing only schedules the download, so true means the permission was granted,
            // not that the update is installed.
            download.enqueue(request)
        }

        return granted
    }

    companion object {
        const val MIME_TYPE_ARCHIVE = "application/vnd.android.package-archive"
        private const val PERMISSION_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
}
