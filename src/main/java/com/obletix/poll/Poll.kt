/*
 * Serializable poll holding one survey question; only id and question lack defaults, so decoded
 * input may omit the other fields.
 */
package com.obletix.poll

import com.obletix.survey.SurveyQuestion

import kotlinx.serialization.Serializable

@Serializable
data class Poll(
    val id: Long,
    val isPriority: Boolean = false,
    val name: String = "",
    val description: String = "",
    val image: String = "",
    val question: SurveyQuestion
) {
    companion object {
        /**
         * Sentinel poll with Long.MIN_VALUE as both the poll id and the question id.
         */
        val EMPTY = Poll(
            id = Long.MIN_VALUE,
            question = SurveyQuestion(Long.MIN_VALUE)
        )
    }
}
