/*
 * Builds a ResponseConfig from a whole QuestionRestModel, since hint, required, other and gallery
 * flags sit on the question itself. Four child converters held as fields handle the type string,
 * each option, option restrictions and response restrictions; response restrictions first pass
 * through withGalleryEnabled, which sets the media gallery flag by response type.
 */
package com.obletix.api.retrofit.obletix.model

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.converter.OptionsRestrictionsConverter
import com.obletix.api.retrofit.converter.ResponseOptionConverter
import com.obletix.api.retrofit.converter.ResponseRestrictionsConverter
import com.obletix.api.retrofit.converter.ResponseTypeConverter
import com.obletix.survey.OptionsRestrictions
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.survey.ResponseRestrictions
import com.obletix.survey.ResponseType

internal class ResponseConfigConverter: Converter<QuestionRestModel, ResponseConfig> {
    private val type: Converter<String, ResponseType> = ResponseTypeConverter()
    private val option: Converter<ResponseRestModel, ResponseOption> = ResponseOptionConverter()
    private val options: Converter<OptionsRestrictionsRestModel, OptionsRestrictions> = OptionsRestrictionsConverter()
    private val restrictions: Converter<RestrictionsRestModel, ResponseRestrictions> = ResponseRestrictionsConverter()

    override fun convert(value: QuestionRestModel): ResponseConfig = value.run {
        // Null booleans count as false, null strings as empty, and a missing options_restrictions
        // becomes a default model; response_type is converted twice, once for the type field and
        // once to choose the gallery flag.
        ResponseConfig(
                type = type.convert(response_type.orEmpty()),
                hint = hint.orEmpty(),
                isMandatory = required == true,
                isOtherAllowed = allow_other == true,
                otherLabel = other_label.orEmpty(),
                isApiValidationRequired = force_validation == true,
                options = allowed_responses.orEmpty().map(option::convert),
                restrictions = restrictions.convert((response_config?.restrictions)
                        .withGalleryEnabled(type.convert(response_type.orEmpty()),
                                is_gallery_photo_enabled == true,
                                is_gallery_video_enabled == true)),
                optionsRestrictions = options.convert(response_config?.options_restrictions ?: OptionsRestrictionsRestModel())
        )
    }

    /**
     * With no restrictions this returns a default RestrictionsRestModel; otherwise it copies text,
     * numeric and multiple and sets the gallery flag only when media exists. Because
     * isGalleryEnabled runs only inside media?.copy, a question without media never reaches the
     * throwing branch.
     */
    private fun RestrictionsRestModel?.withGalleryEnabled(
            type: ResponseType,
            isImageGalleryEnabled: Boolean,
            isVideoGalleryEnabled: Boolean
    ): RestrictionsRestModel = this
            ?.run {
                RestrictionsRestModel(
                        text = text,
                        numeric = numeric,
                        media = media?.copy(
                                is_gallery_enabled = isGalleryEnabled(type, isImageGalleryEnabled, isVideoGalleryEnabled)
                        ),
                        multiple = multiple
                )
            }
            ?: RestrictionsRestModel()

    private fun isGalleryEnabled(
            type: ResponseType,
            isImageGalleryEnabled: Boolean,
            isVideoGalleryEnabled: Boolean
    ): Boolean = when (type) {
        // For example, an IMAGE question with is_gallery_photo_enabled true yields true whatever
        // the video flag is; any type other than IMAGE, BARCODE or VIDEO throws
        // NotImplementedError.
        ResponseType.IMAGE, ResponseType.BARCODE -> isImageGalleryEnabled
        ResponseType.VIDEO -> isVideoGalleryEnabled
        else -> throw NotImplementedError()
    }
}
