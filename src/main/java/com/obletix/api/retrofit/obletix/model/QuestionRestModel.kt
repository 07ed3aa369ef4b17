/*
 * Holds one question's raw fields: text, hint, order, type names as strings, config models, answer
 * options, a rule list, and flags for required, other, validation and gallery photo or video.
 * ResponseConfigConverter reads many of these, and all default to null.
 */
package com.obletix.api.retrofit.obletix.model

class QuestionRestModel(
    val id: Long? = null,
    val order: Int? = null,
    val hint: String? = null,
    val question: String? = null,
    val question_type: String? = null,
    val question_config: QuestionConfigRestModel? = null,
    val response_type: String? = null,
    val response_config: ResponseConfigRestModel? = null,
    val required: Boolean? = null,
    val allow_other: Boolean? = null,
    val other_label: String? = null,
    val allowed_responses: List<ResponseRestModel>? = null,
    val force_validation: Boolean? = null,
    val rules: RuleListRestModel? = null,
    val is_gallery_photo_enabled: Boolean? = null,
    val is_gallery_video_enabled: Boolean? = null
)
