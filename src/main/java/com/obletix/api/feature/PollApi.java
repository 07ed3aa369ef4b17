package com.obletix.api.feature;

import arrow.core.Either;

import com.obletix.api.ApiError;
import com.obletix.location.Location;
import com.obletix.poll.Poll;
import com.obletix.submission.Submission;

import kotlin.coroutines.Continuation;

/**
 * Answering a poll at a location yields a Submission or an ApiError.
 */
public interface PollApi {
    Object setPollAnswer(Poll poll, Location location, String answer, Continuation<? super Either<? extends ApiError, Submission>> continuation);
}
