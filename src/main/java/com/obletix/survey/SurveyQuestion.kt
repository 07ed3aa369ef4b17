/*
 * Serializable question record in which only id is required and every other field has a default.
 */
package com.obletix.survey

import kotlinx.serialization.Serializable

@Serializable
data class SurveyQuestion(
    val id: Long,
    val order: Int = -1,
    val type: QuestionType = QuestionType.TEXT,
    val label: String = "",
    val config: QuestionConfig = QuestionConfig.EMPTY,
    val response: ResponseConfig = ResponseConfig.EMPTY,
    val rules: QuestionRules = QuestionRules.EMPTY
)
