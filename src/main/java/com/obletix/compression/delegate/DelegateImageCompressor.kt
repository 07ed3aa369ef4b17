/*
 * Compresses with a primary compressor; when that returns a Left, it retries the same source,
 * destination and quality with a fallback and returns the fallback's result unchanged.
 */
package com.obletix.compression.delegate

import arrow.core.Either

import com.obletix.compression.ImageCompressor
import com.obletix.log.LogService
import com.obletix.media.MediaQuality

class DelegateImageCompressor(
    private val delegate: ImageCompressor,
    private val fallback: ImageCompressor,
    private val log: LogService
) : ImageCompressor {
    override fun compress(source: String, destination: String, quality: MediaQuality): Either<Throwable, String> {
        return try {
            // On failure of the delegate, retry with the fallback compressor
            delegate.compress(source, destination, quality).fold(
                { fallback.compress(source, destination, quality) },
                { Either.right(it) }
            )
        } catch (error: Throwable) {
            // Only thrown exceptions reach here, and a Left from the fallback is returned without
            // being logged.
            log.error(error)
            Either.left(error)
        }
    }
}
