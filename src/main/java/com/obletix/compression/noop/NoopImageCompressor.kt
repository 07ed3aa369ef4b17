/*
 * Copies the source file unchanged to the destination and ignores quality. It returns the
 * destination path, or the logged error as a Left.
 */
package com.obletix.compression.noop

import arrow.core.Either

import com.obletix.compression.ImageCompressor
import com.obletix.log.LogService
import com.obletix.media.MediaQuality

import java.io.File

class NoopImageCompressor(private val log: LogService) : ImageCompressor {
    override fun compress(source: String, destination: String, quality: MediaQuality): Either<Throwable, String> {
        return try {
            // copyTo without overwrite throws if the destination already exists, so an existing
            // file becomes a Left.
            File(source).copyTo(File(destination))
            Either.right(destination)
        } catch (error: Throwable) {
            log.error(error)
            Either.left(error)
        }
    }
}
