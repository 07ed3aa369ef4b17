package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.location.Location;
import com.obletix.media.MediaImage;
import com.obletix.survey.Survey;

import io.reactivex.Single;

import kotlin.coroutines.Continuation;

/**
 * The chart image comes as a Single, while getSurvey is a suspend call that also takes a location.
 */
public interface SurveyApi {
    Single<MediaImage> getSurveyQuestionChart(long surveyId, long questionId);
    Object getSurvey(long surveyId, Location location, Continuation<? super Either<? extends ApiError, Survey>> continuation);
}
