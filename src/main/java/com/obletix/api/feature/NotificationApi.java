package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;

import kotlin.coroutines.Continuation;

/**
 * Sends the push token; Right holds a Boolean result.
 */
public interface NotificationApi {
    Object setNotificationToken(String token, Continuation<? super Either<? extends ApiError, Boolean>> continuation);
}
