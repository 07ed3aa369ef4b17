/*
 * Declares a maintenance contract. run takes an identifier and completes through a Kotlin
 * continuation with an Either of TaskError or TaskResult. getTasks returns a set of strings
 * selected by a boolean flag.
 */
package com.obletix.maintenance;

import arrow.core.Either;

import java.util.Set;

import kotlin.coroutines.Continuation;

/**
 * Interface for maintenance
 */
public interface Maintenance {
    Object run(String identifier, Continuation<? super Either<? extends TaskError, ? extends TaskResult>> cont);
    Set<String> getTasks(boolean authenticated);
}
