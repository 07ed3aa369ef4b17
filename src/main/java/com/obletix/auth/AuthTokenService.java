/*
 * Fetches API tokens as Kotlin suspending functions. Each one takes a Continuation and resolves to
 * an Either holding either an ErrorResult or the token string.
 */
package com.obletix.auth;

import arrow.core.Either;

import com.obletix.error.ErrorResult;

import kotlin.coroutines.Continuation;

public interface AuthTokenService {

    Object getApiToken(String verificationId, Continuation<? super Either<? extends ErrorResult, String>> $completion);

    Object getRefreshedApiToken(String firebaseToken, Continuation<? super Either<? extends ErrorResult, String>> $completion);
}
