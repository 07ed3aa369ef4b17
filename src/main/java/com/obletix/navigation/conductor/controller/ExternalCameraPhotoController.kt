/*
 * Launches the device's external camera app to take a photo and shows a loading layout while it
 * waits. The photo goes to a cache file named from the id and shared through the app's
 * FileProvider. On return, a successful result is reported to the target controller as an image
 * path, and the screen pops either way. The isIntentLaunched flag keeps the capture intent from
 * being sent more than once.
 */
package com.obletix.navigation.conductor.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.bluelinelabs.conductor.Controller
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.listener.MediaResultListener
import java.io.File

internal class ExternalCameraPhotoController(args: Bundle? = null) : Controller(args) {
    /**
     * Only this constructor clears the flag; the bundle constructor used on recreation leaves it
     * true, so a restored instance does not launch the camera again.
     */
    constructor(id: Long) : this(
        Bundle().apply {
            putLong("id", id)
        }
    ) {
        isIntentLaunched = false
    }

    private val id: Long
        get() = args.getLong("id")

    private var isIntentLaunched: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(R.layout.screen_loading, container, false)

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Launching needs an Activity context. If no app handles the capture intent, nothing
        // starts and the flag stays false, so a later context callback can try again.
        if (!isIntentLaunched && context is Activity) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (intent.resolveActivity(context.packageManager) != null) {
                val directory = File(context.cacheDir, "images")
                directory.mkdirs()
                val file = File(directory, "${id}-camera_external.jpg")
                val uri = FileProvider.getUriForFile(context, "${context.packageName}.file_provider", file)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                // The flag is set before launching so that a repeated onContextAvailable does not
                // start a second capture.
                isIntentLaunched = true
                startActivityForResult(intent, 0, Bundle().apply { putLong("id", id) })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activity?.let { activity ->
            if (resultCode == Activity.RESULT_OK) {
                // The path is rebuilt with the same directory and name rule used at launch,
                // because the result intent is not read here.
                val path = File(File(activity.cacheDir, "images"), "${id}-camera_external.jpg").absolutePath
                (targetController as? MediaResultListener)?.onNewResult(id, MediaResult.Image(path))
            }
        }
        // Pops on every result, so a cancelled capture also closes the loading screen.
        router.popCurrentController()
    }
}
