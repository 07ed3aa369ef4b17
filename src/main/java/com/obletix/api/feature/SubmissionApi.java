package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.location.Location;
import com.obletix.submission.Submission;
import com.obletix.submission.SubmissionAnswer;
import com.obletix.submission.SubmissionStatus;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Submissions are addressed by submission id, but createSubmission takes a survey id.
 */
public interface SubmissionApi {
    Object getSubmission(long submissionId, Continuation<? super Either<? extends ApiError, Submission>> continuation);

    /**
     * A status change returns the whole Submission.
     */
    Object setSubmissionStatus(long submissionId, SubmissionStatus submissionStatus, Continuation<? super Either<? extends ApiError, Submission>> continuation);

    Object createSubmission(long surveyId, Location location, Continuation<? super Either<? extends ApiError, Submission>> continuation);

    Object getSubmissionAnswerList(long submissionId, Continuation<? super Either<? extends ApiError, ? extends List<SubmissionAnswer>>> continuation);

    /**
     * The result carries its own answer list, separate from the list passed in.
     */
    Object setSubmissionAnswerList(long submissionId, List<SubmissionAnswer> list, Continuation<? super Either<? extends ApiError, ? extends List<SubmissionAnswer>>> continuation);
}
