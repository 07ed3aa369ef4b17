/*
 * Holds surveys by id: suspending calls replace the whole list or set, get and delete one survey,
 * and changes(id) streams one survey as a Flow.
 */
package com.obletix.database;

import com.obletix.survey.Survey;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SurveyDatabase {

	Object replace(List<Survey> surveys, Continuation<? super Unit> continuation);

	Object set(long id, Survey survey, Continuation<? super Unit> continuation);

	Object get(long id, Continuation<? super Survey> continuation);

    Object delete(long surveyId, Continuation<? super Unit> continuation);

	Flow<Survey> changes(long id);
}
