/*
 * Shares images, plain text and posts from an Android activity through the system chooser. To
 * share an image, it downloads the bitmap with Glide on the IO dispatcher and writes it as a PNG
 * into a "shared" cache folder. It then exposes the file through a FileProvider URI and starts the
 * chooser on the main thread. Failures are logged rather than thrown.
 */
package com.obletix.share.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.obletix.log.LogService
import com.obletix.post.Post
import com.obletix.share.ShareHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AndroidShareHelper(
    private val activity: Activity,
    private val log: LogService,
    private val scope: CoroutineScope
) : ShareHelper {

    override fun image(url: String) {
        scope.launch {
            // If the cache file cannot be prepared, the error is already logged and the launch
            // ends without sharing.
            val imageFile = getSharedFile("image.png") ?: return@launch

            try {
                withContext(Dispatchers.IO) {
                    val glide = Glide.with(activity).asBitmap().load(url).submit()
                    // get() blocks until Glide finishes, which is why this runs on Dispatchers.IO;
                    // a failed load throws into the catch below.
                    val bitmap: Bitmap = glide.get()
                    val outputStream = FileOutputStream(imageFile)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                }


                // getUriForFile throws if no FileProvider with this authority covers the file, and
                // the catch below logs that error.
                val authority = "${activity.packageName}.file_provider"
                val imageUri = FileProvider.getUriForFile(activity, authority, imageFile)

                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // This lets the receiving app read the content URI without having access to
                    // the file itself.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    setDataAndType(imageUri, activity.contentResolver.getType(imageUri))
                    putExtra(Intent.EXTRA_STREAM, imageUri)
                }

                // Starting the chooser switches back to the main thread, since the IO block above
                // ran elsewhere.
                withContext(Dispatchers.Main) {
                    activity.startActivity(Intent.createChooser(shareIntent, ""))
                }
            } catch (error: Throwable) {
                log.error(error)
            }
        }
    }

    override fun text(value: String) {
        val intentBuilder = ShareCompat.IntentBuilder.from(activity)
        intentBuilder.setType("text/plain")
        intentBuilder.setText(value)
        intentBuilder.startChooser()
    }

    fun url(value: String) {
        val intentBuilder = ShareCompat.IntentBuilder.from(activity)
        intentBuilder.setType("text/plain")
        intentBuilder.setText(value)
        intentBuilder.startChooser()
    }

    override fun content(post: Post) {
        // Only Image posts are shared, as their URL in plain text; a null url does nothing. The
        // other kinds are logged as IllegalArgumentException instead of being shared.
        when (post) {
            is Post.Image -> post.url?.run { url(this) }
            is Post.TextPost -> log.error(IllegalArgumentException("Unsupported content $post"))
            Post.Unknown -> log.error(IllegalArgumentException("Unsupported content $post"))
        }
    }

    /**
     * The fixed name means each image share overwrites the previous file in the same folder.
     */
    private fun getSharedFile(name: String): File? = try {
        val folder = File(activity.cacheDir, "shared")
        folder.mkdirs()
        File(folder, name)
    } catch (error: Throwable) {
        log.error(error)
        null
    }
}
