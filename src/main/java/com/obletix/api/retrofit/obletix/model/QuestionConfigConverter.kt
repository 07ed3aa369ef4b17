/*
 * Maps a question config model into a QuestionConfig.
 */
package com.obletix.api.retrofit.obletix.model

import com.obletix.api.retrofit.Converter
import com.obletix.survey.QuestionConfig

internal class QuestionConfigConverter: Converter<QuestionConfigRestModel, QuestionConfig> {
    /**
     * A missing chart_question_id becomes Long.MIN_VALUE rather than null, so QuestionConfig
     * always receives a Long.
     */
    override fun convert(value: QuestionConfigRestModel): QuestionConfig = QuestionConfig(
            chartQuestionId = value.chart_question_id ?: Long.MIN_VALUE
    )
}
