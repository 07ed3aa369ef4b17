package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.media.MediaQuality

internal class MediaQualityConverter : Converter<String, MediaQuality> {

    /**
     * An unknown or empty quality keeps the media unchanged.
     */
    override fun convert(value: String): MediaQuality =
        MediaQuality.values().firstOrNull { it.value == value } ?: MediaQuality.UNCHANGED
}
