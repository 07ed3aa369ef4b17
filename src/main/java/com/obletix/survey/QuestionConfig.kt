package com.obletix.survey

import kotlinx.serialization.Serializable

/**
 * chartQuestionId is the question whose chart this question shows, Long.MIN_VALUE for none.
 */
@Serializable
data class QuestionConfig(
    val chartQuestionId: Long = Long.MIN_VALUE
) {
    companion object {
        val EMPTY = QuestionConfig()
    }
}
