/*
 * Maps media restrictions to ResponseRestrictions.Media, resolving the orientation string through
 * a MediaOrientationConverter.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.MediaRestrictionsRestModel
import com.obletix.media.MediaOrientation
import com.obletix.survey.ResponseRestrictions

class ResponseRestrictionsMediaConverter : Converter<MediaRestrictionsRestModel, ResponseRestrictions.Media> {
    private val orientation: Converter<String, MediaOrientation> = MediaOrientationConverter()

    override fun convert(value: MediaRestrictionsRestModel): ResponseRestrictions.Media {
        // A missing orientation is passed on as an empty string, leaving the result to
        // MediaOrientationConverter. The gallery counts as enabled only when is_gallery_enabled is
        // exactly true, so null means false.
        return ResponseRestrictions.Media(
            orientation = orientation.convert(value.orientation ?: ""),
            isGalleryEnabled = value.is_gallery_enabled == true
        )
    }
}
