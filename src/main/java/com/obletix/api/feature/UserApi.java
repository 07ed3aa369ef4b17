package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.user.UserProfile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * update returns a UserProfile, while delete carries only Unit on success.
 */
public interface UserApi {
    Object update(UserProfile userProfile, Continuation<? super Either<? extends ApiError, UserProfile>> continuation);

    Object get(Continuation<? super Either<? extends ApiError, UserProfile>> continuation);

    Object delete(Continuation<? super Either<? extends ApiError, Unit>> continuation);
}
