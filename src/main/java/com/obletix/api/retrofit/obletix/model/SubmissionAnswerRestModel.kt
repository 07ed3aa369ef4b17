/*
 * Holds a submission's answer to one question; as a data class, equals, hashCode and copy cover
 * all eight nullable properties.
 */
package com.obletix.api.retrofit.obletix.model

data class SubmissionAnswerRestModel(
        val submission: Long? = null,
        val question_id: Long? = null,
        val answered_at_local: String? = null,
        val response_content_type: String? = null,
        val response_text: String? = null,
        val response_video: String? = null,
        val response_image: String? = null,
        val response_multiple: List<String>? = null
)
