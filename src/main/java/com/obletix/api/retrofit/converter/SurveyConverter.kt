/*
 * Turns a SurveyRestModel from the API into a Survey domain object, putting a fixed fallback in
 * place of each absent field. Nested parts go to dedicated converters held as fields. The flat
 * payout fields are regrouped into a PayoutRestModel. Type and media-quality strings become enums.
 * Each question is first stamped with the survey-wide gallery flags and only then passed to
 * QuestionConverter. Timestamps go through a local helper that logs bad input and yields null.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.PayoutRestModel
import com.obletix.api.retrofit.obletix.model.QuestionRestModel
import com.obletix.api.retrofit.obletix.model.SurveyRestModel
import com.obletix.log.Logger
import com.obletix.media.MediaQuality
import com.obletix.payment.Payout
import com.obletix.payment.PayoutType
import com.obletix.survey.Survey
import com.obletix.survey.SurveyConfig
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.SurveyQuota
import com.obletix.survey.SurveyType
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

internal class SurveyConverter : Converter<SurveyRestModel, Survey> {

    /**
     * The sub-converters are built once with this converter and reused for each survey and for
     * each of its questions.
     */
    private val payout: Converter<PayoutRestModel, Payout> = PayoutConverter()
    private val type: Converter<String, SurveyType> = SurveyTypeConverter()
    private val quality: Converter<String, MediaQuality> = MediaQualityConverter()
    private val question: Converter<QuestionRestModel, SurveyQuestion> = QuestionConverter()

    /**
     * A missing id becomes Long.MIN_VALUE, and a missing or unparseable created_at becomes
     * OffsetDateTime.MIN, while a bad expires_at just leaves unlocks null. Flags are compared with
     * == true, so for_payment null or false gives PRIZE and only true gives MONETARY. An
     * images_count of null or 0 gives isImageRequired false, and 1 gives true. Missing questions
     * give an empty list.
     */
    override fun convert(model: SurveyRestModel) = Survey(
        id = model.id ?: Long.MIN_VALUE,
        created = model.created_at?.toOffsetDateTime() ?: OffsetDateTime.MIN,
        type = type.convert(model.type ?: ""),
        config = SurveyConfig(
            isPriority = model.high_priority == true,
            isLocked = model.visibility?.is_locked == true,
            message = model.visibility?.message,
            unlocks = model.visibility?.expires_at?.toOffsetDateTime()
        ),
        name = model.name ?: "",
        image = model.image_url ?: "",
        summary = model.summary?: "",
        description = model.description?: "",
        duration = model.duration_time ?: 0,
        payout = payout.convert(PayoutRestModel(
            payout_value = model.payout_value,
            payout_currency = model.payout_currency,
            payout_currency_symbol = model.payout_currency_symbol
        )),
        payoutType = if (model.for_payment == true) PayoutType.MONETARY else PayoutType.PRIZE,
        quota = SurveyQuota(
            available = model.quota_remaining ?: 0,
            total = model.total_quota ?: 0
        ),
        imageQuality = quality.convert(model.image_quality ?: ""),
        videoQuality = quality.convert(model.video_quality ?: ""),
        isImageRequired = (model.images_count ?: 0) > 0,
        isVideoRequired = (model.videos_count ?: 0) > 0,
        questions = (model.questions ?: listOf())
            .map { q -> question.convert(q
                .withGalleryEnabled(
                    images = model.configuration?.allow_library_images == true,
                    videos = model.configuration?.allow_library_videos == true
                )
            )}
    )

    // Copies the question with the survey-wide gallery permissions applied
    private fun QuestionRestModel.withGalleryEnabled(
        images: Boolean,
        videos: Boolean
    ) = QuestionRestModel(
        id = id,
        order = order,
        hint = hint,
        question = question,
        question_type = question_type,
        question_config = question_config,
        response_type = response_type,
        response_config = response_config,
        required = required,
        allow_other = allow_other,
        other_label = other_label,
        allowed_responses = allowed_responses,
        force_validation = force_validation,
        rules = rules,
        is_gallery_photo_enabled = images,
        is_gallery_video_enabled = videos
    )

    /**
     * Parses ISO-8601 text that carries an explicit offset. Text without an offset, or malformed
     * text, throws inside runCatching, is logged via Logger.e and becomes null, so one bad
     * timestamp does not abort the whole conversion.
     */
    private fun String.toOffsetDateTime(): OffsetDateTime? = runCatching {
        OffsetDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }.getOrElse { ex ->
        Logger.e(ex)
        null
    }
}
