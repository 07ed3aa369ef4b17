/*
 * Transcodes an image file to JPEG with Spectrum and shrinks it to fit a square box chosen by the
 * requested quality. The Spectrum instance is built on the first compress call: that loads the
 * native libraries and registers the JPEG and PNG plugins with a graphics-oriented configuration.
 * Any exception from that setup or from transcoding is logged and returned as a Left; otherwise
 * the destination path is returned.
 */
package com.obletix.compression.spectrum

import android.content.Context

import arrow.core.Either

import com.facebook.spectrum.Configuration
import com.facebook.spectrum.EncodedImageSink
import com.facebook.spectrum.EncodedImageSource
import com.facebook.spectrum.Spectrum
import com.facebook.spectrum.SpectrumSoLoader
import com.facebook.spectrum.image.EncodedImageFormat
import com.facebook.spectrum.image.ImageSize
import com.facebook.spectrum.options.TranscodeOptions
import com.facebook.spectrum.plugins.SpectrumPluginJpeg
import com.facebook.spectrum.plugins.SpectrumPluginPng
import com.facebook.spectrum.requirements.EncodeRequirement
import com.facebook.spectrum.requirements.ResizeRequirement
import com.obletix.compression.ImageCompressor
import com.obletix.log.LogService
import com.obletix.media.MediaQuality

class SpectrumImageCompressor(
    private val context: Context,
    private val log: LogService
) : ImageCompressor {

    /**
     * Kotlin's default lazy is synchronized, so the native load runs once even if the first calls
     * arrive at the same time.
     */
    private val spectrum by lazy {
        SpectrumSoLoader.init(context)
        Spectrum.make(
            DelegateSpectrumLogger(log),
            Configuration.makeForImageContainingGraphics(),
            SpectrumPluginJpeg.get(),
            SpectrumPluginPng.get()
        )
    }

    override fun compress(source: String, destination: String, quality: MediaQuality): Either<Throwable, String> {
        return try {
            // Touching spectrum here can trigger the lazy setup, so setup failures land in the
            // same catch as transcode failures.
            spectrum.transcode(
                EncodedImageSource.from(source),
                EncodedImageSink.from(destination),
                quality.toTranscodeOptions(),
                "SpectrumImageCompressor"
            )
            Either.right(destination)
        } catch (error: Throwable) {
            log.error(error)
            Either.left(error)
        }
    }

    /**
     * Each level sets a JPEG quality and a maximum box. EXACT_OR_SMALLER only shrinks images: a
     * 4000x3000 photo at MID becomes 1440x1080, while an 800x600 one keeps its size.
     */
    private fun MediaQuality.toTranscodeOptions(): TranscodeOptions =
        when (this) {
            MediaQuality.HIGH -> TranscodeOptions.Builder(EncodeRequirement(EncodedImageFormat.JPEG, 90))
                .resize(
                    ResizeRequirement.Mode.EXACT_OR_SMALLER,
                    ImageSize(1920, 1920)
                ).build()
            MediaQuality.MID -> TranscodeOptions.Builder(EncodeRequirement(EncodedImageFormat.JPEG, 80))
                .resize(
                    ResizeRequirement.Mode.EXACT_OR_SMALLER,
                    ImageSize(1440, 1440)
                ).build()
            MediaQuality.LOW -> TranscodeOptions.Builder(EncodeRequirement(EncodedImageFormat.JPEG, 80))
                .resize(
                    ResizeRequirement.Mode.EXACT_OR_SMALLER,
                    ImageSize(720, 720)
                ).build()
            // UNCHANGED still re-encodes to JPEG at quality 90 and caps each side at 2048 pixels.
            MediaQuality.UNCHANGED -> TranscodeOptions.Builder(EncodeRequirement(EncodedImageFormat.JPEG, 90))
                .resize(
                    ResizeRequirement.Mode.EXACT_OR_SMALLER,
                    ImageSize(2048, 2048)
                ).build()
        }
}
