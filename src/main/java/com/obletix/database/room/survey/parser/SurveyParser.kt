/*
 * Converts between a stored survey row and the Survey model in both directions. parse reads the
 * ISO date-time text back into an OffsetDateTime and decodes config, payout and quota from JSON
 * with the default Json instance. It also maps the type, payout type and image and video quality
 * codes to enum constants by matching each constant's value field. compose reverses each step: it
 * writes each enum's value and encodes the same three objects as JSON. The class holds no fields,
 * so one instance can convert any number of rows.
 */
package com.obletix.database.room.survey.parser

import com.obletix.database.room.survey.entity.SurveyRoomEntry
import com.obletix.media.MediaQuality
import com.obletix.payment.Payout
import com.obletix.payment.PayoutType
import com.obletix.survey.Survey
import com.obletix.survey.SurveyConfig
import com.obletix.survey.SurveyQuota
import com.obletix.survey.SurveyType
import kotlinx.serialization.json.Json
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class SurveyParser {
    /**
     * Unknown codes do not fail. type falls back to UNKNOWN, payout type to PRIZE, and both
     * qualities to UNCHANGED, so a row whose code matches no constant still loads, but compose
     * would then save the fallback's code in its place. Malformed date text or JSON makes the
     * OffsetDateTime or Json call throw, and nothing here catches it.
     */
    fun parse(entry: SurveyRoomEntry): Survey{
        return Survey(
            id = entry.id,
            created = OffsetDateTime.parse(entry.created, DateTimeFormatter.ISO_DATE_TIME),
            type = SurveyType.values().firstOrNull { it.value == entry.type } ?: SurveyType.UNKNOWN,
            config = Json.decodeFromString(SurveyConfig.serializer(), entry.config),
            name = entry.name,
            image = entry.image,
            summary = entry.summary,
            description = entry.description,
            duration = entry.duration,
            payout = Json.decodeFromString(Payout.serializer(), entry.payout),
            payoutType = PayoutType.values().firstOrNull { it.value == entry.payout_type } ?: PayoutType.PRIZE,
            quota = Json.decodeFromString(SurveyQuota.serializer(), entry.quota),
            imageQuality = MediaQuality.values().firstOrNull { it.value == entry.image_quality } ?: MediaQuality.UNCHANGED,
            videoQuality = MediaQuality.values().firstOrNull { it.value == entry.video_quality } ?: MediaQuality.UNCHANGED,
            isImageRequired = entry.is_image_required,
            isVideoRequired = entry.is_video_required
        )
    }

    /**
     * Formats created with the same ISO_DATE_TIME formatter that parse reads with, so the stored
     * text can be parsed back into an equal OffsetDateTime.
     */
    fun compose(value: Survey): SurveyRoomEntry {
        return SurveyRoomEntry(
            id = value.id,
            created = value.created.format(DateTimeFormatter.ISO_DATE_TIME),
            type = value.type.value,
            config = Json.encodeToString(SurveyConfig.serializer(), value.config),
            name = value.name,
            image = value.image,
            summary = value.summary,
            description = value.description,
            duration = value.duration,
            payout = Json.encodeToString(Payout.serializer(), value.payout),
            payout_type = value.payoutType.value,
            quota = Json.encodeToString(SurveyQuota.serializer(), value.quota),
            image_quality = value.imageQuality.value,
            video_quality = value.videoQuality.value,
            is_image_required = value.isImageRequired,
            is_video_required = value.isVideoRequired
        )
    }
}
