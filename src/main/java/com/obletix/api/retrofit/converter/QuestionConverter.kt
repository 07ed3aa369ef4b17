/*
 * Builds a SurveyQuestion from a QuestionRestModel. Plain fields get defaults when missing. Type,
 * config, response and rules go to four sub-converters, each created once per instance and reused
 * on every call. The response converter gets the whole model rather than a single nested field.
 */
package com.obletix.api.retrofit.converter

import com.obletix.api.retrofit.Converter
import com.obletix.api.retrofit.obletix.model.QuestionConfigConverter
import com.obletix.api.retrofit.obletix.model.QuestionConfigRestModel
import com.obletix.api.retrofit.obletix.model.QuestionRestModel
import com.obletix.api.retrofit.obletix.model.QuestionRulesConverter
import com.obletix.api.retrofit.obletix.model.ResponseConfigConverter
import com.obletix.api.retrofit.obletix.model.RuleListRestModel
import com.obletix.survey.QuestionConfig
import com.obletix.survey.QuestionRules
import com.obletix.survey.QuestionType
import com.obletix.survey.ResponseConfig
import com.obletix.survey.SurveyQuestion

class QuestionConverter : Converter<QuestionRestModel, SurveyQuestion> {
    private val type: Converter<String, QuestionType> = QuestionTypeConverter()
    private val config: Converter<QuestionConfigRestModel, QuestionConfig> = QuestionConfigConverter()
    /**
     * Takes the full QuestionRestModel rather than a sub-object, which is why convert passes value
     * itself.
     */
    private val response: Converter<QuestionRestModel, ResponseConfig> = ResponseConfigConverter()
    private val rules: Converter<RuleListRestModel, QuestionRules> = QuestionRulesConverter()

    override fun convert(value: QuestionRestModel): SurveyQuestion {
        // Missing id and order become 0. A missing question_type is passed on as an empty string,
        // so its type depends on QuestionTypeConverter, which gives TEXT for any string it cannot
        // match.
        return SurveyQuestion(
            id = value.id ?: 0L,
            order = value.order ?: 0,
            type = type.convert(value.question_type ?: ""),
            label = value.question ?: "",
            config = config.convert(value.question_config ?: QuestionConfigRestModel()),
            response = response.convert(value),
            rules = rules.convert(value.rules ?: RuleListRestModel())
        )
    }
}
