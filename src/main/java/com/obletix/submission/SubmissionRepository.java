package com.obletix.submission;

import arrow.core.Either;

import com.obletix.repository.Repository;

import kotlin.coroutines.Continuation;

public interface SubmissionRepository extends Repository<Long, Submission> {
  /**
   * Suspending call: it resumes with either the created Submission or a SubmissionError.
   */
  Object create(long key, Continuation<? super Either<? extends SubmissionError, Submission>> continuation);
}
