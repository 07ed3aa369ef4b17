/*
 * Binds the compressors. Images go through a DelegateImageCompressor that pairs Spectrum with a
 * no-op fallback and is given the LogService; videos use the transcoder directly.
 */
package com.obletix.dependency.dagger.module

import com.obletix.compression.ImageCompressor
import com.obletix.compression.VideoCompressor
import com.obletix.compression.delegate.DelegateImageCompressor
import com.obletix.compression.noop.NoopImageCompressor
import com.obletix.compression.spectrum.SpectrumImageCompressor
import com.obletix.compression.transcoder.TranscoderVideoCompressor
import com.obletix.log.LogService
import dagger.Module
import dagger.Provides

/**
 * An object with static providers, so no module instance is needed.
 */
@Module
object CompressionModule {
    /**
     * Spectrum compresses; when it fails the image is copied as it is.
     */
    @JvmStatic
    @Provides
    fun provideImageCompressor(
        delegate: SpectrumImageCompressor,
        fallback: NoopImageCompressor,
        log: LogService
    ): ImageCompressor = DelegateImageCompressor(delegate = delegate, fallback = fallback, log = log)

    /**
     * No delegate wraps the video compressor, so unlike images it has no fallback.
     */
    @JvmStatic
    @Provides
    fun provideVideoCompressor(delegate: TranscoderVideoCompressor): VideoCompressor = delegate
}
