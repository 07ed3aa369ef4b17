/*
 * Creates uniquely named media files under the app cache and copies content from a Uri into a
 * given file.
 */
package com.obletix.storage.android

import android.content.Context
import android.net.Uri
import com.obletix.storage.MediaStorage
import java.io.File
import java.util.UUID

/**
 * New media files live in the cache folders "images" and "videos", which the file provider shares.
 */
class AndroidMediaStorage(private val context: Context) : MediaStorage {

    override fun newImageFile(): File = newFile("images", "jpg")

    override fun newVideoFile(): File = newFile("videos", "mp4")

    /**
     * A null stream from the resolver becomes FileNotFoundException naming the Uri; use closes
     * both streams, and dst is overwritten.
     */
    override fun copy(src: Uri, dst: File) {
        val input = context.contentResolver.openInputStream(src)
            ?: throw java.io.FileNotFoundException(src.toString())
        input.use { stream -> dst.outputStream().use { stream.copyTo(it) } }
    }

    private fun newFile(folder: String, extension: String): File {
        val dir = File(context.cacheDir, folder).apply { mkdirs() }
        return File(dir, "${UUID.randomUUID()}.$extension")
    }
}
