package com.obletix

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.widget.TextView
import com.obletix.navigation.conductor.controller.AppUpdateController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.net.URL

/**
 * J06, J07: a backend that wants a newer app than this one leads the start to the update screen; its action queues the apk
 * download, and the finished download starts the package installer on the file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppUpdateTest.DownloadRecords::class])
class AppUpdateTest {

    /**
     * The download manager's records as its provider lists them: with the media type the request gave (Robolectric's list
     * none), and, for a request that names no destination, the file in its own cache ([file]).
     */
    @Implements(DownloadManager::class)
    class DownloadRecords : ShadowDownloadManager() {
        companion object {
            fun file(id: Long) = File(RuntimeEnvironment.getApplication().cacheDir, "download-$id")
        }

        @Implementation
        override fun query(query: DownloadManager.Query): Cursor = super.query(query).use { found ->
            MatrixCursor(arrayOf(DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_MEDIA_TYPE)).apply {
                while (found.moveToNext()) {
                    val id = found.getLong(found.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
                    addRow(arrayOf(id, found.getInt(found.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)),
                        shadowOf(getRequest(id)).destination ?: Uri.fromFile(file(id)), shadowOf(getRequest(id)).mimeType))
                }
            }
        }
    }

    @get:Rule
    val app = AppRule()

    @Test
    fun outdatedAppUpdatesThroughTheApkDownload() {
        app.backend.minAppVersion = "99.0"
        val application = RuntimeEnvironment.getApplication()
        // The device's part: storage access granted.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val host = AppHost()
        assertTrue("the update screen shows", host.settle { host.top is AppUpdateController })
        val action = host.awaitShown(R.id.screen_app_update_action) { it.isEnabled } as TextView
        assertEquals(application.getString(R.string.app_update_screen_apk_source), action.text.toString())

        action.performClick()
        val downloads = shadowOf(application.getSystemService(DownloadManager::class.java))
        assertTrue("a download is queued", host.settle { downloads.requestCount == 1 })
        val id = application.getSystemService(DownloadManager::class.java)!!.query(DownloadManager.Query()).use {
            it.moveToFirst()
            it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
        }
        val request = shadowOf(downloads.getRequest(id))
        assertEquals(application.getString(R.string.apk_url), request.uri.toString())
        assertEquals("application/vnd.android.package-archive", request.mimeType)
        // The download manager's part: it fetches the package the backend serves (a zip) into its cache and tells the app.
        val apk = URL(request.uri.toString()).readBytes()
        assertEquals("PK", String(apk.copyOf(2)))
        DownloadRecords.file(id).writeBytes(apk)
        request.status = DownloadManager.STATUS_SUCCESSFUL
        // The user allowed installs from this app before (the install permission is granted).
        shadowOf(application).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES)
        // Android hands a receiver the context that registered it, the activity here; Robolectric hands it its base context.
        val complete = Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
        shadowOf(application).getReceiversForIntent(complete).forEach { it.onReceive(host.activity, complete) }
        val install = host.await { shadowOf(host.activity).nextStartedActivity }!!
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
        assertEquals(Uri.fromFile(DownloadRecords.file(id)), install.data)
    }
}
