/*
 * Syncs one submission with the API in a fixed order: it uploads the unsynced answers, checks that
 * the status may be sent, checks the media, and then sends the status. Each API failure goes
 * through the same retry rule. When syncRetryCount is 0 or 1, onRetry raises the count and asks
 * for a retry. At higher counts, onError either deletes the submission or marks it failed. Local
 * answer and submission rows are only marked Completed after their API call returns without an
 * error.
 */
package com.obletix.sync.work.task

import arrow.core.Either
import com.obletix.analytics.Analytics
import com.obletix.api.ApiError
import com.obletix.api.feature.SubmissionApi
import com.obletix.database.AnswerDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.error.ApiException
import com.obletix.log.LogService
import com.obletix.submission.Submission
import com.obletix.submission.SubmissionStatus
import com.obletix.sync.FailReason
import com.obletix.sync.SyncState
import com.obletix.sync.work.data.SyncAnalyticsEvent
import com.obletix.sync.work.data.SyncResult
import kotlinx.coroutines.rx2.await

class SubmissionSyncTask(
  private val analytics: Analytics,
  private val api: SubmissionApi,
  private val answers: AnswerDatabase,
  private val submissions: SubmissionDatabase,
  private val log: LogService
): Task<Submission> {

  override suspend fun sync(data: Submission): SyncResult {
    if (data.isSynced) {
      log.debug("Submission is already synced skipping task $data")
      return SyncResult.Completed
    }

    // Only unsynced answers with a positive question id are sent, and an empty list skips the
    // upload. A ValidationError falls through the fold, so those answers are still upserted as
    // Completed.
    answers.all(data.id)
      .filter { it.isSynced.not() && it.question > 0L }
      .takeIf { it.isNotEmpty() }
      ?.let { unsyncedAnswers ->
          try {
            log.debug("Uploading submission answers to API $unsyncedAnswers")

            api.setSubmissionAnswerList(
              data.id,
              unsyncedAnswers
            ).fold({ error ->
              if (error !is ApiError.ValidationError) {
                log.error(error)
                // Counts 0 and 1 retry, so failures at counts 0 and 1 store 1 and 2. The third
                // failure, at count 2, goes to onError.
                if (data.syncRetryCount == 0 || data.syncRetryCount == 1) {
                  // This return inside the fold lambda leaves sync itself, so the answers upsert
                  // below is skipped.
                  return onRetry(data)
                }
                else {
                  return onError(data, error)
                }
              }
            }, {})
            log.debug("Submission answers uploaded updating DatabaseInstance $answers")
            answers.upsert(unsyncedAnswers.map { it.resetSync().copy(syncState = SyncState.Completed) })
          } catch (error: Throwable) {
            log.error(error)
            if (data.syncRetryCount == 0 || data.syncRetryCount == 1) {
              return onRetry(data)
            }
            else {
              return onError(data, error)
            }
          }
        }

    // Any other status ends the task as Completed without sending anything or changing the local
    // row.
    if (data.status !in listOf(
        SubmissionStatus.DRAFT,
        SubmissionStatus.INELIGIBLE,
        SubmissionStatus.COMPLETED,
        SubmissionStatus.NOT_APPROVED
      )) {
      log.debug("Unsupported submission status ${data.status} aborting task $data")
      return SyncResult.Completed
    }

    val canceled = isCanceled(data)

    // Only COMPLETED reaches this check, because the other allowed statuses count as canceled. An
    // unuploaded media file ends the task without marking the submission synced.
    if (canceled.not()) {
      submissions.getSubmissionMediaList(data.id)
        .await()
        .find { media -> media.isSynced.not() && media.question > 0L }
        ?.let { media ->
          log.debug("Not all media files are uploaded aborting task $data")
          return SyncResult.Completed
        }
    }

    return try {
      api.setSubmissionStatus(
        data.id,
        data.status
      ).fold({ error ->
        log.error(error)
        if (data.syncRetryCount == 0 || data.syncRetryCount == 1) {
          return onRetry(data)
        }
        else {
          return onError(data, error)
        }
      }, {})

      submissions.upsert(data.resetSync().copy(syncState = SyncState.Completed))
      analytics.track(SyncAnalyticsEvent.Complete(data.id))
      SyncResult.Completed
    } catch (error: Throwable) {
      log.error(error)
      analytics.track(SyncAnalyticsEvent.Error(data.id, error.message))
      if (data.syncRetryCount == 0 || data.syncRetryCount == 1) {
        onRetry(data)
      }
      else {
        onError(data, error)
      }
    }
  }

  private fun isCanceled(submission: Submission): Boolean {
    return submission.status in listOf(
      SubmissionStatus.DRAFT,
      SubmissionStatus.INELIGIBLE,
      SubmissionStatus.NOT_APPROVED
    )
  }

  internal suspend fun onRetry(submission: Submission) : SyncResult {
    submissions.upsert(submission.copy(syncRetryCount = submission.syncRetryCount + 1))
    return SyncResult.Retry
  }

  /**
   * Both branches report Completed, so the task stops either way. A forbidden ApiException removes
   * the local submission, and any other error stores it as Failed(TIMEOUT).
   */
  internal suspend fun onError(submission: Submission, error: Throwable) : SyncResult {
    if (error is ApiException && error.isForbiddenError) {
      submissions.delete(submission.id)
    }
    else {
      submissions.upsert(submission.resetSync().copy(syncState = SyncState.Failed(FailReason.TIMEOUT)))
    }
    return SyncResult.Completed
  }
}
