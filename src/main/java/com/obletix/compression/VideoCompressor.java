/*
 * Compresses a video between two paths at a given quality. It returns nothing and signals failure
 * through interruption, execution or timeout exceptions.
 */
package com.obletix.compression;

import com.obletix.media.MediaQuality;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public interface VideoCompressor {

    void compress(String originalPath, String destinationPath, MediaQuality quality) throws InterruptedException, ExecutionException, TimeoutException;
}
