/*
 * Declares one maintenance task: an identifier, an authentication-required flag, and a
 * suspend-style run yielding an Either of error or result.
 */
package com.obletix.maintenance;

import arrow.core.Either;

import kotlin.coroutines.Continuation;

/**
 * Interface for task maintenance
 */
public interface Task {
    String getIdentifier();
    boolean isAuthenticationRequired();
    Object run(Continuation<? super Either<? extends TaskError, ? extends TaskResult>> cont);
}
