package com.obletix

import android.Manifest
import android.app.DownloadManager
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
import java.net.URL

/** J06: a backend that wants a newer app than this one leads the start to the update screen; its action queues the apk download. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @get:Rule
    val app = AppRule()

    @Test
    fun outdatedAppShowsUpdateWhoseActionQueuesApkDownload() {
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
        // The download manager's part: the backend serves the package (a zip).
        assertEquals("PK", String(URL(request.uri.toString()).readBytes().copyOf(2)))
    }
}
