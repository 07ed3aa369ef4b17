package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.media.MediaOrientation

internal class MediaOrientationConverter : Converter<String, MediaOrientation> {

    /**
     * An unknown or empty orientation allows ANY.
     */
    override fun convert(value: String): MediaOrientation =
        MediaOrientation.values().firstOrNull { it.value == value } ?: MediaOrientation.ANY
}
