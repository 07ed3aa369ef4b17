/*
 * Handles DownloadManager's download-complete broadcast by looking up the finished download and
 * opening it. onReceive queries the row for the broadcast's download id. On a successful status it
 * builds a Uri for the local file, then sends APKs to installApk and every other media type to
 * viewFile. installApk requests the install-packages permission through the activity's permission
 * manager before starting the installer, while viewFile starts a viewing activity directly. The
 * two cursor extensions read a column of the current row by name.
 */
package com.obletix.core.download

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N
import android.os.Bundle
import androidx.core.content.ContextCompat.startActivity
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.permission.RequestPermissionResult
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FileDownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)

            val query = DownloadManager.Query().also {
                it.setFilterById(id)
            }

            val cursor = manager.query(query)
            try {
                if (cursor.moveToFirst()) {
                    val status = cursor.getIntFromColumn(DownloadManager.COLUMN_STATUS)
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        val mediaType = cursor.getStringFromColumn(DownloadManager.COLUMN_MEDIA_TYPE)
                        // Below Android N, a file Uri is built from the local filename column;
                        // from N on, the stored local URI column is parsed as is.
                        val fileUri = if (SDK_INT < N) {
                            val fileUrl = cursor.getStringFromColumn(DownloadManager.COLUMN_LOCAL_FILENAME)
                            Uri.fromFile(File(fileUrl))
                        } else {
                            Uri.parse(cursor.getStringFromColumn(DownloadManager.COLUMN_LOCAL_URI))
                        }
                        when (mediaType) {
                            "application/vnd.android.package-archive" -> installApk(context, fileUri)
                            else -> viewFile(context, fileUri, mediaType)
                        }
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when reading a column or starting an
                // activity throws.
                cursor.close()
            }
        }
    }

    private fun installApk(context: Context, fileUri: Uri) {
        val intent = Intent(Intent.ACTION_INSTALL_PACKAGE).also {
            // NEW_TASK lets the activity start from the non-activity context a receiver is given,
            // and the read grant lets the target app open the Uri.
            it.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            it.data = fileUri
        }

        // Only a context that is an ActivityComponentHolder yields a permission manager; with any
        // other context the install is skipped without notice.
        val permissionManager = (context as? ActivityComponentHolder)
            ?.component
            ?.permissionManager

        permissionManager?.also { manager ->
            GlobalScope.launch {
                val result = manager.request(listOf(Manifest.permission.REQUEST_INSTALL_PACKAGES))
                // The installer starts only on Granted; any other result drops the install.
                if (result == RequestPermissionResult.Granted) {
                    startActivity(context, intent, Bundle())
                }
            }
        }
    }

    private fun viewFile(context: Context, fileUri: Uri, mediaType: String) {
        val intent = Intent(Intent.ACTION_VIEW).also {
            it.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            it.setDataAndType(fileUri, mediaType)
        }
        startActivity(context, intent, Bundle())
    }

    private fun Cursor.getIntFromColumn(columnName: String): Int {
        return this.getInt(this.getColumnIndex(columnName))
    }

    private fun Cursor.getStringFromColumn(columnName: String): String {
        return this.getString(this.getColumnIndex(columnName))
    }
}
