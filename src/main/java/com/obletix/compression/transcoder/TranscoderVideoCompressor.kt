package com.obletix.compression.transcoder

import com.obletix.compression.VideoCompressor
import com.obletix.media.MediaQuality
import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.TranscoderListener
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategies
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Re-encodes a video at the size and bit rate of the quality, blocking until it is written;
 * UNCHANGED copies the file as it is.
 */
class TranscoderVideoCompressor : VideoCompressor {

    override fun compress(originalPath: String, destinationPath: String, quality: MediaQuality) {
        val strategy = when (quality) {
            MediaQuality.HIGH -> DefaultVideoStrategies.for720x1280()
            MediaQuality.MID -> DefaultVideoStrategy.atMost(540, 960).bitRate(1_000_000L).build()
            MediaQuality.LOW -> DefaultVideoStrategies.for360x480()
            MediaQuality.UNCHANGED -> {
                File(originalPath).copyTo(File(destinationPath), overwrite = true)
                return
            }
        }
        Transcoder.into(destinationPath)
            .addDataSource(originalPath)
            .setVideoTrackStrategy(strategy)
            .setListener(NoListener)
            .transcode()
            .get(TIMEOUT_MINUTES, TimeUnit.MINUTES)
    }

    /** The returned Future reports the outcome, so the listener has nothing to do. */
    private object NoListener : TranscoderListener {
        override fun onTranscodeProgress(progress: Double) = Unit
        override fun onTranscodeCompleted(successCode: Int) = Unit
        override fun onTranscodeCanceled() = Unit
        override fun onTranscodeFailed(exception: Throwable) = Unit
    }

    private companion object {
        const val TIMEOUT_MINUTES = 10L
    }
}
