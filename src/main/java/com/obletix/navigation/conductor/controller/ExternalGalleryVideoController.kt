/*
 * Shows a loading screen while the user picks a video from an external gallery app, then reports
 * the result to the target controller and pops itself. A picker request starts only when a context
 * arrives, guarded by isIntentLaunched so it runs at most once per instance. Storage read
 * permission is requested first, and a denial reports MediaResult.Empty. A chosen video is copied
 * into a new file from MediaStorage on the IO dispatcher before its path is delivered. Listener
 * calls and router pops happen on the main dispatcher, and onDestroy cancels any unfinished
 * coroutine.
 */
package com.obletix.navigation.conductor.controller

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.obletix.dependency.ActivityComponentHolder
import com.obletix.dependency.ApplicationComponentHolder
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.permission.RequestPermissionResult
import com.obletix.storage.MediaStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExternalGalleryVideoController(
    args: Bundle? = null
) : Controller(args), CoroutineScope by CoroutineScope(Dispatchers.Default) {
    /**
     * Starts true, so an instance built from a Bundle never launches the picker on its own; only
     * the id constructor arms it.
     */
    private var isIntentLaunched = true

    constructor(id: Long): this(Bundle().apply {
        putLong("id", id)
    }) {
        // This body runs after the property initializer, so false overrides the default true.
        this.isIntentLaunched = false
    }

    private val id: Long get() = args.getLong("id")
    private val storage: MediaStorage by lazy {
        (applicationContext as ApplicationComponentHolder).component.mediaStorage
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.screen_loading, container, false)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        if (!isIntentLaunched && context is Activity) {
            val pickVideoIntent = Intent(Intent.ACTION_PICK).apply {
                type = "video/*"
            }
            // If no installed app handles ACTION_PICK for video, nothing is launched and the
            // loading screen stays.
            if (pickVideoIntent.resolveActivity(context.packageManager) != null) {
                // Set before the coroutine starts, so a repeated onContextAvailable cannot start a
                // second request.
                isIntentLaunched = true
                val permission by lazy {
                    (context as ActivityComponentHolder).component.permissionManager
                }
                launch {
                    val result = permission.request(
                        listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    )
                    if (result == RequestPermissionResult.Granted) {
                        startActivityForResult(pickVideoIntent, 0)
                    } else {
                        // The coroutine runs on Dispatchers.Default, so this switches to the main
                        // thread before touching the listener and router.
                        withContext(Dispatchers.Main) {
                            (targetController as? MediaResultListener)?.onNewResult(id, MediaResult.Empty)
                            router.popCurrentController()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending permission requests or file copies, so no result arrives after
        // destruction.
        cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent or null data both become Uri.EMPTY, which is treated as "nothing picked".
        val result = data?.data ?: Uri.EMPTY
        (targetController as? MediaResultListener)?.let {
            if (result != Uri.EMPTY) {
                // Copying can be slow, so it runs on IO; the result is delivered only after the
                // copy finishes.
                launch(Dispatchers.IO) {
                    val videoFile = storage.newVideoFile()
                    storage.copy(
                        result,
                        videoFile
                    )
                    withContext(Dispatchers.Main) {
                        it.onNewResult(
                            id,
                            MediaResult.Video(videoFile.absolutePath)
                        )
                        router.popCurrentController()
                    }
                }
            } else {
                // This callback already runs on the main thread, so no dispatcher switch is needed
                // here.
                it.onNewResult(id, MediaResult.Empty)
                router.popCurrentController()
            }
        }
    }
}
