/*
 * Adapts a SubmissionDataBinding to the SubmissionDatabase interface, turning binding rows into
 * domain objects and back through one SubmissionParser. The suspend and Flow methods call the
 * binding directly and map each result through parse or compose. Most RxJava methods start from a
 * just-value and observeOn Schedulers.single() before calling the binding, so those binding calls
 * run one at a time on one shared thread. getSubmission instead subscribes on the io scheduler.
 * Write methods report success as a Boolean that is true when the binding's numeric result is zero
 * or more.
 */
package com.obletix.database.room.submission

import com.obletix.database.SubmissionDatabase
import com.obletix.media.MediaImage
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionMedia
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RoomSubmissionDatabase(private val binding: SubmissionDataBinding) : SubmissionDatabase {
    /**
     * Created on first use and then shared by every method of this instance.
     */
    private val parser by lazy { SubmissionParser() }

    /**
     * A missing row is emitted as null and never reaches the parser.
     */
    override fun changes(id: Long): Flow<Submission?> = binding.changes(id).map { it?.let(parser::parse) }

    override suspend fun get(id: Long): Submission? = binding.get(id)?.let { parser.parse(it) }

    override suspend fun set(id: Long, value: Submission) {
        return binding.upsert(parser.compose(value))
    }

    override suspend fun delete(id: Long) {
        return binding.delete(id)
    }

    override fun changes(): Flowable<List<Submission>> {
        return binding.changes().map { it.map { parser.parse(it)  } }
    }

    override suspend fun upsert(submission: Submission) {
        return binding.upsert(parser.compose(submission))
    }

    override fun getSubmission(id: Long): Maybe<Submission> {
        return binding.getSubmission(id)
            .subscribeOn(Schedulers.io()).map { parser.parse(it) }
    }

    override fun getSubmissionList(): Single<List<Submission>> {
        // Starting from a dummy value and then calling observeOn makes the flatMap, and with it
        // the binding query, run on Schedulers.single() rather than on the subscriber's thread.
        return Single.just(true)
            .observeOn(Schedulers.single())
            .flatMap { binding.getSubmissionList() }
            .map { it.map { parser.parse(it) } }
    }

    override fun getSubmissionMedia(submissionId: Long, mediaId: Long): Maybe<SubmissionMedia> {
        return Maybe.just(Pair(submissionId, mediaId))
            .observeOn(Schedulers.single())
            .flatMap { binding.getSubmissionMedia(submission = it.first, question = it.second) }
            .map { parser.parse(it) }
    }

    /**
     * A binding result of 0 or more gives true, while a result such as -1 gives false. An
     * exception from compose or the binding call is also reported as false instead of an error.
     */
    override fun setSubmissionMedia(value: SubmissionMedia): Single<Boolean> {
        return Single.just(value)
            .observeOn(Schedulers.single())
            .map { parser.compose(it) }
            .map { binding.setSubmissionMedia(it) }
            .map { it >= 0 }
            .onErrorReturnItem(false)
    }

    /**
     * Unlike setSubmissionMedia, errors here are not replaced with false and reach the subscriber.
     */
    override fun deleteSubmissionMedia(submissionId: Long, mediaId: Long): Single<Boolean> {
        return Single.just(Pair(submissionId, mediaId))
            .observeOn(Schedulers.single())
            .map { binding.deleteSubmissionMedia(submission = it.first, question = it.second) }
            .map { it >= 0 }
    }

    override fun getSubmissionMediaList(submissionId: Long): Single<List<SubmissionMedia>> {
        return Single.just(submissionId)
            .observeOn(Schedulers.single())
            .flatMap { binding.getSubmissionMediaList(it) }
            .map { it.map { parser.parse(it) } }
    }

    /**
     * flatMapMaybe turns the Single into a Maybe, so a chart the binding does not return completes
     * empty without calling parse.
     */
    override fun getSubmissionChart(submissionId: Long, chartId: Long): Maybe<MediaImage> {
        return Single.just(Pair(submissionId, chartId))
            .observeOn(Schedulers.single())
            .flatMapMaybe { binding.getSubmissionChart(submission = it.first, question = it.second) }
            .map { parser.parse(it) }
    }

    /**
     * Errors from compose or the binding are not caught and reach the subscriber.
     */
    override fun setSubmissionChart(submissionId: Long, chartId: Long, value: MediaImage): Single<Boolean> {
        return Single.just(Triple(submissionId, chartId, value))
            .observeOn(Schedulers.single())
            .map { parser.compose(it.first, it.second, it.third) }
            .map { binding.setSubmissionChart(it) }
            .map { it >= 0 }
    }
}
