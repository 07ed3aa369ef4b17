package com.obletix.survey

import com.obletix.media.MediaQuality
import com.obletix.payment.Payout
import com.obletix.payment.PayoutType
import com.obletix.serializer.OffsetDateTimeSerializer
import kotlinx.serialization.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * Container for the survey
 *
 * @property id              The Long ID of the survey
 * @property created         The OffsetDateTime the survey was created
 * @property type            The SurveyType of this survey
 * @property config          The SurveyConfig for this survey
 * @property name            The name of the survey
 * @property image           The survey image
 * @property summary         The summary of the survey
 * @property description     The description of the survey
 * @property duration        The Int duration of the survey
 * @property payout          The survey payout
 * @property payoutType      The PayoutType of the survey
 * @property quota           The SurveyQuota container for the survey
 * @property imageQuality    The quality parameters for image questions
 * @property videoQuality    The quality parameters for video questions
 * @property isImageRequired Whether an image is required
 * @property isVideoRequired Whether a video is required
 * @property questions       The list of SurveyQuestion
 */
@Serializable
data class Survey(val id: Long,
                  @Serializable(with = OffsetDateTimeSerializer::class)
                  val created: OffsetDateTime = OffsetDateTime.MIN,
                  val type: SurveyType = SurveyType.UNKNOWN,
                  val config: SurveyConfig = SurveyConfig(),
                  val name: String = "",
                  val image: String = "",
                  val summary: String = "",
                  val description: String = "",
                  val duration: Int = 0,
                  val payout: Payout = Payout.EMPTY,
                  val payoutType: PayoutType = PayoutType.MONETARY,
                  val quota: SurveyQuota = SurveyQuota.EMPTY,
                  val imageQuality: MediaQuality = MediaQuality.UNCHANGED,
                  val videoQuality: MediaQuality = MediaQuality.UNCHANGED,
                  val isImageRequired: Boolean = false,
                  val isVideoRequired: Boolean = false,
                  val questions: List<SurveyQuestion> = emptyList()) {
    companion object {
        /**
         * Every property except id takes its default here: created is OffsetDateTime.MIN, the
         * strings are empty, duration is 0, payout and quota are their EMPTY values, and questions
         * is an empty list. Survey is a data class, so equality with EMPTY compares every one of
         * these fields. A copy that changes any field no longer equals EMPTY, even if it keeps the
         * id Long.MIN_VALUE.
         */
        val EMPTY = Survey(id = Long.MIN_VALUE)
    }
}
