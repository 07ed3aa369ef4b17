/*
 * Implements SurveyDatabase with a row binding for surveys and a separate question store, using
 * SurveyParser to convert between rows and Survey objects. Reads take questions from the store,
 * while writes upsert the row and replace questions only when the survey has any.
 */
package com.obletix.database.room.survey

import com.obletix.database.SurveyDatabase
import com.obletix.database.SurveyQuestionDatabase
import com.obletix.database.room.survey.parser.SurveyParser
import com.obletix.survey.Survey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class RoomSurveyDatabase(
    private val binding: SurveyDataBinding,
    private val questions: SurveyQuestionDatabase
) : SurveyDatabase {

    private val parser by lazy { SurveyParser() }

    override fun changes(id: Long): Flow<Survey?> {
        // Surveys from this flow are parsed from the row alone, with no questions loaded from the
        // store.
        return binding.changes(id).map { item ->
            item?.let(parser::parse)
        }
    }

    override suspend fun get(id: Long): Survey? {
        val item = binding.get(id) ?: return null
        val survey = parser.parse(item)
        val list = questions.getAll(id)
        return survey.copy(
            questions = list
        )
    }

    override suspend fun set(id: Long, survey: Survey) {
        val entry = parser.compose(survey)
        binding.upsert(entry)
        // An empty question list keeps the stored questions instead of clearing them.
        if (survey.questions.isNotEmpty()) {
            questions.replace(id, survey.questions)
        }
    }

    override suspend fun delete(id: Long) {
        binding.delete(id)
    }

    /**
     * All rows go in one upsert, and each survey's questions are then replaced under survey.id.
     */
    override suspend fun replace(list: List<Survey>) {
        val entries = list.map(parser::compose)
        binding.upsert(entries)
        list.forEach { survey ->
            if (survey.questions.isNotEmpty()) {
                questions.replace(survey.id, survey.questions)
            }
        }
    }
}
