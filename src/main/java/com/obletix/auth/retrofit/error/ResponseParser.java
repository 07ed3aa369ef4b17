package com.obletix.auth.retrofit.error;

import arrow.core.Either;

import com.obletix.error.ErrorResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

/**
 * Runs a suspending call that yields Response<T> and completes with T or an ErrorResult.
 */
public interface ResponseParser {

    <T> Object toEither(Function1<? super Continuation<? super Response<T>>, ? extends Object> call, Continuation<? super Either<? extends ErrorResult, ? extends T>> $completion);
}
