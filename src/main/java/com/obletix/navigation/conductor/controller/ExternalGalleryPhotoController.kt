/*
 * Shows a loading screen while it gets an image from the system picker, copies it into app media
 * storage and reports the result to its target controller. The id-taking constructor arms a
 * one-time launch. onContextAvailable then asks for read-storage permission and opens the picker.
 * onActivityResult copies the chosen image and reports its path, while a denied permission or an
 * empty pick reports MediaResult.Empty. Either way the controller pops itself, and its coroutine
 * scope is cancelled in onDestroy.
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

class ExternalGalleryPhotoController(
    args: Bundle? = null
) : Controller(args), CoroutineScope by CoroutineScope(Dispatchers.Default) {

    /**
     * The property initializer sets the flag to true while the primary constructor runs, and this
     * body then sets it to false. So only a controller built from an id starts the picker flow,
     * while one rebuilt from just its Bundle does not.
     */
    constructor(
        id: Long
    ): this(
        Bundle().apply {
            putLong("id", id)
        }
    ) {
        isIntentLaunched = false
    }

    private var isIntentLaunched = true

    internal val storage: MediaStorage by lazy {
        (applicationContext as ApplicationComponentHolder).component.mediaStorage
    }

    internal val id: Long
        get() = args.getLong("id")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.screen_loading, container, false)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        if (!isIntentLaunched && context is Activity) {
            val intent = Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
            }
            if (intent.resolveActivity(context.packageManager) != null) {
                // Set before the coroutine starts so a later onContextAvailable call cannot launch
                // the picker a second time.
                isIntentLaunched = true
                // This cast is evaluated only on first use inside the coroutine.
                val permission by lazy {
                    (context as ActivityComponentHolder).component.permissionManager
                }
                // Runs on Dispatchers.Default, so the listener call and the router pop switch to
                // Main.
                launch {
                    val result = permission.request(listOf(Manifest.permission.READ_EXTERNAL_STORAGE))
                    if (result == RequestPermissionResult.Granted) {
                        startActivityForResult(intent, 0)
                    } else {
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
        // Cancels the pending permission or copy coroutines so they do not reach the router after
        // the controller is destroyed.
        cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent or a missing URI becomes Uri.EMPTY and is handled as a cancelled pick.
        val data = data?.data ?: Uri.EMPTY
        val listener = targetController as? MediaResultListener
        if (listener != null) {
            if(data == Uri.EMPTY) {
                listener.onNewResult(id, MediaResult.Empty)
                router.popCurrentController()
            } else {
                // The file copy runs on IO, and the absolute path of the new file is delivered on
                // Main.
                launch(Dispatchers.IO) {
                    val file = storage.newImageFile()
                    storage.copy(data, file)
                    withContext(Dispatchers.Main) {
                        listener.onNewResult(id, MediaResult.Image(file.absolutePath))
                        router.popCurrentController()
                    }
                }
            }
        }
    }
}
