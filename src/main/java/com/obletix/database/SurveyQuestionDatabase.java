/*
 * Groups survey questions under a survey id, replacing or fetching that survey's whole question
 * list with suspending calls.
 */
package com.obletix.database;

import com.obletix.survey.SurveyQuestion;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SurveyQuestionDatabase {

	Object replace(long surveyId, List<SurveyQuestion> question, Continuation<? super Unit> continuation);

	Object getAll(long surveyId, Continuation<? super List<SurveyQuestion>> continuation);
}
