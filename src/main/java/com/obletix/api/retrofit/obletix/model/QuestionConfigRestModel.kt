/*
 * Holds the optional id of the question a chart refers to.
 */
package com.obletix.api.retrofit.obletix.model

class QuestionConfigRestModel(
    val chart_question_id: Long? = null
)
