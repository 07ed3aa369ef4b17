/*
 * Carries one survey with its identity, texts, payout, quotas, media counts and qualities, plus
 * nested configuration, visibility, the user's own submission and the question list. Every
 * property is nullable and defaults to null, so any field left unset stays null and callers must
 * handle that.
 */
package com.obletix.api.retrofit.obletix.model

class SurveyRestModel(
        val id: Long? = null,
        val type: String? = null,
        val created_at: String? = null,
        val high_priority: Boolean? = null,
        val name: String? = null,
        val summary: String? = null,
        val description: String? = null,
        val image_url: String? = null,
        val payout_value: Double? = null,
        val payout_currency: String? = null,
        val payout_currency_symbol: String? = null,
        val for_payment: Boolean? = null,
        val total_quota: Int? = null,
        val quota_remaining: Int? = null,
        val videos_count: Int? = null,
        val images_count: Int? = null,
        val duration_time: Int? = null,
        val image_quality: String? = null,
        val video_quality: String? = null,
        val configuration: SurveyConfigurationRestModel? = null,
        val visibility: SurveyVisibilityRestModel? = null,
        val user_submission: SubmissionRestModel? = null,
        val questions: List<QuestionRestModel>? = null
)
