package com.obletix.database.room;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Shared write operations: insert resolves to row ids, update to Unit.
 */
public interface EntityDataBinding<T> {

    Object insert(T entity, Continuation<? super Long> continuation);

    Object insert(List<? extends T> entities, Continuation<? super List<Long>> continuation);

    Object update(T entity, Continuation<? super Unit> continuation);
}
