package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.api.feature.request.SetAppUsageStatsRequest;

import kotlin.coroutines.Continuation;

/**
 * Uploads app usage stats in one request; Right carries a Boolean result.
 */
public interface StatsApi {
    Object setAppUsageStats(SetAppUsageStatsRequest setAppUsageStatsRequest, Continuation<? super Either<? extends ApiError, Boolean>> continuation);
}
