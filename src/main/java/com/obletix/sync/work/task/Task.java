/*
 * Suspend-style contract: sync either returns a SyncResult directly or suspends and later resumes
 * the continuation with it.
 */
package com.obletix.sync.work.task;

import com.obletix.sync.work.data.SyncResult;

import kotlin.coroutines.Continuation;

public interface Task<T> {

    Object sync(T entity, Continuation<? super SyncResult> continuation);

}
