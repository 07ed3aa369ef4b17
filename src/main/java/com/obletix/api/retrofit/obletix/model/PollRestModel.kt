/*
 * Holds one poll's raw fields and nests its question, submission and chart models; every property
 * is nullable and defaults to null.
 */
package com.obletix.api.retrofit.obletix.model

data class PollRestModel(
    val id: Long? = null,
    val created_at: String? = null,
    val high_priority: Boolean? = null,
    val name: String? = null,
    val summary: String? = null,
    val image_url: String? = null,
    val question: QuestionRestModel? = null,
    val submission: PollSubmissionRestModel? = null,
    val chart: PollChartRestModel? = null
)
