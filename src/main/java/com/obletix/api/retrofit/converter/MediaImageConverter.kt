package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.MediaImageRestModel
import com.obletix.media.MediaImage

class MediaImageConverter : Converter<MediaImageRestModel, MediaImage> {

    /**
     * A missing url becomes empty and a missing size 0.
     */
    override fun convert(value: MediaImageRestModel): MediaImage = MediaImage(
        url = value.url ?: "",
        width = value.width ?: 0,
        height = value.height ?: 0
    )
}
