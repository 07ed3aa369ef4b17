/*
 * Compresses an image file to a destination path and returns a Throwable or a String.
 */
package com.obletix.compression;

import arrow.core.Either;

import com.obletix.media.MediaQuality;

public interface ImageCompressor {

    Either<Throwable, String> compress(String source, String destination, MediaQuality quality);
}
