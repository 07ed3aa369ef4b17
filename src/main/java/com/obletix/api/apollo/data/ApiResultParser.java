package com.obletix.api.apollo.data;

import arrow.core.Either;

import com.apollographql.apollo.api.Response;
import com.obletix.api.ApiError;

/**
 * Turns an Apollo response into either an ApiError or its data.
 */
public interface ApiResultParser {
    <T> Either<ApiError, T> toEither(Response<T> response);
}
