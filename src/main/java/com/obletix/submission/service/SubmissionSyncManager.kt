/*
 * Turns a completed, rendered survey transaction into a stored answer and asks the sync service to
 * handle that question's media. parse routes by response type: image, barcode and video answers
 * get a media record with a random file name, plus a public URL for that record's destination from
 * remote storage, while other answers are stored as they are. setTransaction is the shared final
 * step: it upserts the answer, requests media sync for the question, and returns a copy of the
 * transaction holding the answer. onSync separately requests a sync of a whole submission.
 */
package com.obletix.submission.service

import kotlinx.coroutines.rx2.awaitSingleOrNull
import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import arrow.core.Either
import com.obletix.database.AnswerDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.media.MediaQuality
import com.obletix.media.MediaState
import com.obletix.media.MediaType
import com.obletix.remote.RemoteStorage
import com.obletix.remote.UploadBucket
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SubmissionMedia
import com.obletix.survey.ResponseType
import com.obletix.survey.Survey
import com.obletix.survey.SurveyTransaction
import com.obletix.sync.SubmissionSyncService
import kotlinx.coroutines.rx2.await
import org.threeten.bp.OffsetDateTime
import java.io.File
import java.util.UUID

class SubmissionSyncManager(
    private val resolver: ContentResolver,
    private val answers: AnswerDatabase,
    private val submissions: SubmissionDatabase,
    private val remote: RemoteStorage,
    private val sync: SubmissionSyncService
) {

    /**
     * Incomplete or unrendered transactions come back unchanged, with nothing written. Barcode
     * answers take the image path and use the survey's image quality.
     */
    suspend fun parse(survey: Survey, transaction: SurveyTransaction): SurveyTransaction {
        return when {
            !transaction.isComplete -> transaction
            !transaction.isRendered -> transaction
            transaction.question.response.type == ResponseType.IMAGE -> getImageTransaction(
                transaction.submission,
                transaction,
                survey.imageQuality
            )
            transaction.question.response.type == ResponseType.BARCODE -> getImageTransaction(
                transaction.submission,
                transaction,
                survey.imageQuality
            )
            transaction.question.response.type == ResponseType.VIDEO -> getVideoTransaction(
                transaction.submission,
                transaction,
                survey.videoQuality
            )
            else -> getTextTransaction(transaction.submission, transaction)
        }
    }

    /**
     * Only forwards the id to the sync service. parse never calls this.
     */
    fun onSync(submission: Long) {
        sync.submission(submission)
    }

    /**
     * The transaction comes back unchanged when the image is null or empty, or when an imageUrl is
     * already set, so no new URL is requested. Otherwise the new answer is built from only
     * submission, question, image and imageUrl. A Left from getPublicUrl throws
     * IllegalStateException with the error's text before anything is upserted.
     */
    private suspend fun getImageTransaction(
        submission: Long,
        transaction: SurveyTransaction,
        quality: MediaQuality
    ): SurveyTransaction {
        return transaction.answer?.image?.takeIf(CharSequence::isNotEmpty)?.let {
            if (transaction.answer?.imageUrl.isNullOrEmpty()) {
                getOrCreateMedia(
                    submission,
                    transaction.question.id,
                    it,
                    MediaType.IMAGE,
                    quality
                ).let { media ->
                    setTransaction(
                        submission,
                        transaction,
                        SubmissionAnswer(
                            submission = media.submission,
                            question = media.question,
                            image = media.source,
                            imageUrl = when (val url = remote.getPublicUrl(
                                media.destination,
                                UploadBucket.SUBMISSION
                            )) {
                                is Either.Right -> url.b
                                is Either.Left -> throw IllegalStateException(url.a.toString())
                            }
                        )
                    )
                }
            } else {
                transaction
            }
        } ?: transaction
    }

    /**
     * Mirrors the image path using video and videoUrl: an existing videoUrl or an empty video
     * leaves the transaction untouched, and a Left from getPublicUrl throws before any write.
     */
    private suspend fun getVideoTransaction(
        submission: Long,
        transaction: SurveyTransaction,
        quality: MediaQuality
    ): SurveyTransaction {
        return transaction.answer?.video?.takeIf(CharSequence::isNotEmpty)?.let {
            if (transaction.answer?.videoUrl.isNullOrEmpty()) {
                getOrCreateMedia(
                    submission,
                    transaction.question.id,
                    it,
                    MediaType.VIDEO,
                    quality
                ).let { media ->
                    setTransaction(
                        submission,
                        transaction,
                        SubmissionAnswer(
                            submission = media.submission,
                            question = media.question,
                            video = media.source,
                            videoUrl = when (val url = remote.getPublicUrl(
                                media.destination,
                                UploadBucket.SUBMISSION
                            )) {
                                is Either.Right -> url.b
                                is Either.Left -> throw IllegalStateException(url.a.toString())
                            }
                        )
                    )
                }
            } else {
                transaction
            }
        } ?: transaction

    }

    /**
     * A null answer returns the transaction unchanged and writes nothing. Otherwise the answer is
     * stored with resetSync applied, and no media record or URL is involved.
     */
    private suspend fun getTextTransaction(submission: Long, transaction: SurveyTransaction): SurveyTransaction {
        return transaction.answer?.resetSync()?.let { answer ->
            setTransaction(submission, transaction, answer)
        } ?: transaction
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun setTransaction(
        submission: Long,
        transaction: SurveyTransaction,
        answer: SubmissionAnswer
    ): SurveyTransaction {
        // The stored answer has resetSync applied, but the returned transaction carries the answer
        // as it was passed in.
        answers.upsert(answer.resetSync())
        sync.media(submission, transaction.question.id)
        return transaction.copy(answer = answer)
    }

    private suspend fun getOrCreateMedia(submission: Long, question: Long, source: String, type: MediaType, quality: MediaQuality): SubmissionMedia {
        // A stored record is reused only when its source equals the new source. A missing record,
        // or a retaken answer with a different source URI, creates a new record with a new random
        // file name.
        return submissions.getSubmissionMedia(submission, question).awaitSingleOrNull().takeIf {
            it != null && it.source == source
        } ?: onNewMedia(submission, question, source, type, quality)
    }

    private suspend fun onNewMedia(submission: Long, question: Long, source: String, type: MediaType, quality: MediaQuality): SubmissionMedia {
        val media = SubmissionMedia(
            submission,
            question,
            OffsetDateTime.now(),
            source,
            getUniqueFilename(source, type),
            type,
            quality,
            MediaState.NEW
        ).resetSync()
        // The old record for this submission and question is deleted before the new one is
        // written. Each await suspends until its Rx operation completes.
        submissions.deleteSubmissionMedia(submission, question).await()
        submissions.setSubmissionMedia(media).await()
        return media
    }

    /**
     * Example: a content URI whose display name is "IMG_1.jpg" yields a random UUID followed by
     * ".jpg". The fallback names give ".jpg" or ".mp4" in the same way.
     */
    private fun getUniqueFilename(source: String, type: MediaType): String {
        val original = Uri.parse(source)
        val uri = fixFileUri(original)
        // File sources take their name from the path. Other sources ask the resolver for the
        // display name and fall back to a fixed name by media type when the query returns no
        // cursor or no display name.
        return when (uri.scheme.equals("file", ignoreCase = true)) {
            // Reads the path from the unconverted URI, which is the same path fixFileUri wraps for
            // schemeless sources.
            true -> File(original.path.orEmpty()).name.normalize()
            else -> resolver.query(uri, null, null, null, null)?.use {
                val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // Gives null when the column is missing, the cursor is empty or the stored name is
                // null. The fallback name by media type then applies.
                if (index >= 0 && it.moveToFirst()) it.getString(index)?.normalize() else null
            }
                ?: when (type) {
                    MediaType.IMAGE -> "image.jpg"
                    MediaType.VIDEO -> "video.mp4"
                }.normalize()
        }
    }

    // Random file name that keeps the extension of the given name
    private fun String.normalize(): String {
        // Only the last dot counts: "photo.final.jpg" becomes a UUID plus ".jpg", and ".nomedia"
        // becomes a UUID plus ".nomedia".
        val index = lastIndexOf(".")
        if (index < 0) {
            // A name without a dot gets a bare UUID with no extension.
            return UUID.randomUUID().toString()
        }
        return UUID.randomUUID().toString() + substring(index)
    }

    // Sources without a scheme are treated as plain file paths
    private fun fixFileUri(uri: Uri): Uri {
        return when (uri.scheme) {
            // A plain path such as "/storage/a.jpg" becomes a file URI, so getUniqueFilename takes
            // the file branch and never queries the resolver.
            null -> Uri.fromFile(File(uri.path.orEmpty()))
            else -> uri
        }
    }

}
