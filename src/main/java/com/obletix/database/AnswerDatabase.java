/*
 * Reads all answers for one submission id and writes answers singly or in batches, each as a
 * Kotlin suspending call taking a Continuation.
 */
package com.obletix.database;

import com.obletix.submission.SubmissionAnswer;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AnswerDatabase {

    Object all(long submissionId, Continuation<? super List<SubmissionAnswer>> continuation);

	Object upsert(SubmissionAnswer answer, Continuation<? super Unit> continuation);

	Object upsert(List<SubmissionAnswer> answers, Continuation<? super Unit> continuation);
}
