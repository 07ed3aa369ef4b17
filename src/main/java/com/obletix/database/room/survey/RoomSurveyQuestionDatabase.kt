/*
 * Loads and replaces the questions of one survey through the Room question DAO, turning stored
 * entries into domain questions and back with a parser built on first use; replace leaves exactly
 * the given questions stored for that survey.
 */
package com.obletix.database.room.survey

import com.obletix.database.SurveyQuestionDatabase
import com.obletix.database.room.survey.parser.SurveyQuestionParser
import com.obletix.survey.SurveyQuestion

class RoomSurveyQuestionDatabase(private val binding: SurveyQuestionDataBinding) : SurveyQuestionDatabase {

    private val parser: SurveyQuestionParser by lazy { SurveyQuestionParser() }

    override suspend fun getAll(surveyId: Long): List<SurveyQuestion> {
        return binding.getAll(surveyId).map { parser.parse(it) }
    }

    override suspend fun replace(surveyId: Long, list: List<SurveyQuestion>) {
        // Each question is composed with the survey id, so the DAO's prune and upsert both work
        // within this survey only.
        binding.upsert(surveyId, list.map { parser.compose(surveyId, it) })
    }
}
