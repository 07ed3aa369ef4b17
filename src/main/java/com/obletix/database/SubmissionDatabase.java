/*
 * Mixes two async styles over submissions and their media. Suspending methods take a Continuation
 * and return Object, while the RxJava methods return Maybe for lookups that can find nothing,
 * Single for lists and Boolean write results, and Flowable or Flow for change streams. Media
 * lookups, deletes and charts are addressed by the pair of submission id and media id.
 */
package com.obletix.database;

import com.obletix.media.MediaImage;
import com.obletix.submission.Submission;
import com.obletix.submission.SubmissionMedia;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface SubmissionDatabase {

	Object get(long id, Continuation<? super Submission> continuation);

	Maybe<Submission> getSubmission(long id);

	Object set(long id, Submission submission, Continuation<? super Unit> continuation);

    Single<List<Submission>> getSubmissionList();

	Maybe<SubmissionMedia> getSubmissionMedia(long submissionId, long mediaId);

	Maybe<MediaImage> getSubmissionChart(long submissionId, long mediaId);

	Single<Boolean> setSubmissionMedia(SubmissionMedia media);

	Single<Boolean> setSubmissionChart(long submissionId, long mediaId, MediaImage mediaImage);

	Single<Boolean> deleteSubmissionMedia(long submissionId, long mediaId);

	Single<List<SubmissionMedia>> getSubmissionMediaList(long submissionId);

	Flowable<List<Submission>> changes();

    Object upsert(Submission submission, Continuation<? super Unit> continuation);

	Flow<Submission> changes(long submissionId);

    Object delete(long id, Continuation<? super Unit> continuation);
}
