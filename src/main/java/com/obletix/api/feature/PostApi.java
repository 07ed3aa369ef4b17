package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;

import kotlin.coroutines.Continuation;

/**
 * Sets the like state of one post; Right carries a Boolean.
 */
public interface PostApi {
    Object setLike(long postId, boolean like, Continuation<? super Either<? extends ApiError, Boolean>> continuation);

}
