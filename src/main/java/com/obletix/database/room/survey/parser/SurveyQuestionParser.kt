/*
 * Converts between a question row and the SurveyQuestion model. SurveyQuestion carries no survey
 * id, so compose takes the owning survey's id as a separate argument, and parse drops the survey
 * column. Config, response and rules are stored as JSON text and pass through their matching
 * serializers. The question type is matched on its type field.
 */
package com.obletix.database.room.survey.parser

import com.obletix.database.room.survey.entity.SurveyQuestionRoomEntry
import com.obletix.survey.QuestionConfig
import com.obletix.survey.QuestionRules
import com.obletix.survey.QuestionType
import com.obletix.survey.ResponseConfig
import com.obletix.survey.SurveyQuestion
import kotlinx.serialization.json.Json

class SurveyQuestionParser {
    /**
     * A type string that matches no QuestionType becomes TEXT, and a later compose writes TEXT's
     * code over the original string.
     */
    fun parse(entry: SurveyQuestionRoomEntry): SurveyQuestion {
        return SurveyQuestion(
            id = entry.id,
            order = entry.order,
            type = QuestionType.values().firstOrNull { it.type == entry.type } ?: QuestionType.TEXT,
            label = entry.label,
            config = Json.decodeFromString(QuestionConfig.serializer(), entry.config),
            response = Json.decodeFromString(ResponseConfig.serializer(), entry.response),
            rules = Json.decodeFromString(QuestionRules.serializer(), entry.rules)
        )
    }

    fun compose(surveyId: Long, value: SurveyQuestion): SurveyQuestionRoomEntry {
        return SurveyQuestionRoomEntry(
            id = value.id,
            survey = surveyId,
            order = value.order,
            type = value.type.type,
            label = value.label,
            config = Json.encodeToString(QuestionConfig.serializer(), value.config),
            response = Json.encodeToString(ResponseConfig.serializer(), value.response),
            rules = Json.encodeToString(QuestionRules.serializer(), value.rules)
        )
    }
}
