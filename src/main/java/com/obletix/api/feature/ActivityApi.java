package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.api.feature.response.GetUserActivityResult;

import kotlin.coroutines.Continuation;

/**
 * Suspend call; the result is either an ApiError or the activity.
 */
public interface ActivityApi {
    Object getUserActivity(Continuation<? super Either<? extends ApiError, GetUserActivityResult>> continuation);
}
