/*
 * Backs a survey submission screen by loading the survey from the local store or the survey API,
 * seeding the queue with it, refreshing the submission and its answers, and exposing the queue's
 * transactions with chart images resolved. Coroutine work runs on the IO dispatcher and is wrapped
 * as Rx types that deliver on the UI scheduler. Both survey loaders call queue.init. The state,
 * transaction and status members then read or change that same queue. The latest sorted
 * transaction list is kept in cache, which transactionList and setTransaction overwrite on
 * success.
 */
package com.obletix.submission.model

import arrow.core.Either
import arrow.core.orNull
import com.obletix.api.ApiError
import com.obletix.api.feature.SubmissionApi
import com.obletix.api.feature.SurveyApi
import com.obletix.arrow.rightOrThrow
import com.obletix.database.AnswerDatabase
import com.obletix.database.SubmissionDatabase
import com.obletix.database.SurveyDatabase
import com.obletix.location.Location
import com.obletix.log.LogService
import com.obletix.rxjava.SchedulerPool
import com.obletix.submission.SubmissionStatus
import com.obletix.submission.SurveySubmissionScreen.Model
import com.obletix.submission.SurveySubmissionScreen.SubmissionResult
import com.obletix.submission.SurveySubmissionScreen.SubmissionState
import com.obletix.submission.SurveySubmissionScreen.SurveySubmissionSettings
import com.obletix.submission.queue.SurveyQueue
import com.obletix.survey.QuestionType
import com.obletix.survey.Survey
import com.obletix.survey.SurveyTransaction
import com.obletix.translation.GenericTranslations

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle

/**
 * Tied to one survey (id) and one submission (submission); these two keys select every database
 * row and API request the class makes.
 */
class SurveySubmissionScreenModel(
  val id: Long,
  override val submission: Long,
  private val apiSubmission: SubmissionApi,
  private val apiSurvey: SurveyApi,
  private val dbAnswer: AnswerDatabase,
  private val dbSubmission: SubmissionDatabase,
  private val dbSurvey: SurveyDatabase,
  private val log: LogService,
  private val queue: SurveyQueue,
  private val translations: GenericTranslations,
  private val schedulers: SchedulerPool
) : Model {

  /**
   * Starts empty and is replaced only when transactionList or setTransaction succeeds, so
   * transactionCache returns an empty list until one of them has completed.
   */
  private var cache: List<SurveyTransaction> = listOf()

  override val transactionCache: List<SurveyTransaction> get() {
    return cache
  }

  /**
   * Re-reads the stored survey on every subscription; a missing survey or one without questions
   * completes the Maybe empty and leaves the queue untouched.
   */
  override val survey: Maybe<Survey> get() = rxMaybe {
    getSurveyAsync()
  }.observeOn(schedulers.ui)

  private suspend fun getSurveyAsync() = withContext(Dispatchers.IO) {
    val survey = dbSurvey.get(id)
    if (survey == null || survey.questions.isEmpty()) {
      null
    } else {
      queue.init(survey, submission)
      survey
    }
  }

  override fun getSurvey(location: Location): Single<Survey> = rxSingle {
    getSurveyAsync(location)
  }.observeOn(schedulers.ui)

  /**
   * Stores the fetched survey before initialising the queue, so the stored copy and the queue's
   * survey match.
   */
  private suspend fun getSurveyAsync(location: Location) = withContext(Dispatchers.IO) {
    val survey = apiSurvey.getSurvey(id, location).rightOrThrow()
    dbSurvey.set(id, survey)
    queue.init(survey, submission)
    survey
  }

  override fun getSubmissionResult(): Maybe<SubmissionResult> = rxMaybe {
    getSubmissionAsync()
  }.observeOn(schedulers.ui)

  /**
   * Answers are fetched from the API only when none are stored; a failed call (orNull gives null)
   * or an empty list is ignored, and the submission result is returned either way. Anything thrown
   * becomes ErrorApi with its message, or the translated network error when the message is null.
   */
  private suspend fun getSubmissionAsync() = withContext(Dispatchers.IO) {
    try {
      val result = getOrFetchSubmission()
      val answers = dbAnswer.all(submission)
      if (answers.isEmpty()) {
        apiSubmission.getSubmissionAnswerList(submission).orNull()?.let { list ->
          if (list.isNotEmpty()) {
            dbAnswer.upsert(list)
          }
        }
      }
      result
    } catch (throwable: Throwable) {
      log.error(throwable)
      SubmissionResult.ErrorApi(throwable.message ?: translations.generalNetworkError)
    }
  }

  /**
   * Only a Right response updates the stored submission. A Left ValidationError maps to NotFound,
   * and every other error maps to ErrorApi.
   */
  private suspend fun getOrFetchSubmission() = withContext(Dispatchers.IO) {
    try {
      val response = apiSubmission.getSubmission(submission)
      if (response is Either.Right) {
        dbSubmission.upsert(response.b)
      }
      when(response) {
        is Either.Right -> SubmissionResult.Success(response.b)
        is Either.Left -> {
          when(val error = response.a) {
            ApiError.AuthenticationError -> SubmissionResult.ErrorApi(error.message ?: translations.generalNetworkError)
            is ApiError.NetworkError -> SubmissionResult.ErrorApi(error.message ?: translations.generalNetworkError)
            is ApiError.ParseError -> SubmissionResult.ErrorApi(error.message ?: translations.generalNetworkError)
            is ApiError.ValidationError -> SubmissionResult.NotFound
          }
        }
      }
    } catch (throwable: Throwable) {
      log.error(throwable)
      SubmissionResult.ErrorApi(throwable.message ?: translations.generalNetworkError)
    }
  }

  /**
   * An empty lookup falls back to PROGRESS. The editable flag in that fallback is read when the
   * getter is called, not when the lookup finishes.
   */
  override val submissionState: Single<SubmissionState> get() {
    return dbSubmission.getSubmission(submission)
        .map { model ->
          when {
            // Order matters: the RESUBMIT check must come before the general canceled rule.
            // RESUBMIT plus a canceled queue gives COMPLETED, while PROGRESS plus a canceled queue
            // gives INELIGIBLE.
            model.status == SubmissionStatus.RESUBMIT && queue.isCanceled() -> SubmissionState(queue.isEditable(), SubmissionStatus.COMPLETED)
            queue.isCanceled() -> SubmissionState(queue.isEditable(), SubmissionStatus.INELIGIBLE)
            queue.isComplete() -> SubmissionState(queue.isEditable(), SubmissionStatus.COMPLETED)
            else -> SubmissionState(queue.isEditable(), SubmissionStatus.PROGRESS)
          }
        }
        .toSingle(SubmissionState(queue.isEditable(), SubmissionStatus.PROGRESS))
  }

  /**
   * flatMapSingle can emit out of order when chart lookups finish at different times, and sorted()
   * restores a fixed order before the list is cached.
   */
  override val transactionList: Single<List<SurveyTransaction>> get() = Observable.just(queue)
      .observeOn(schedulers.computation)
      .flatMapIterable(SurveyQueue::getQueue)
      .flatMapSingle(this::getChartImage)
      .sorted()
      .toList()
      .observeOn(schedulers.ui)
      .doOnSuccess { transactions -> cache = transactions }

  private fun getChartImage(transaction: SurveyTransaction): Single<SurveyTransaction> {
    return when(transaction.isActive && isQuestionChartMissing(transaction)) {
      false -> Single.just(transaction)
      true -> {
        // Looks for a stored chart under the config's chartQuestionId and falls back to the API.
        // The image is saved under the transaction's own question id and read back. If that read
        // is empty, the transaction is returned with image null.
        dbSubmission.getSubmissionChart(submission, transaction.question.config.chartQuestionId)
            .switchIfEmpty(apiSurvey.getSurveyQuestionChart(id, transaction.question.config.chartQuestionId))
            .flatMap { image -> dbSubmission.setSubmissionChart(submission, transaction.question.id, image) }
            .flatMapMaybe { dbSubmission.getSubmissionChart(submission, transaction.question.id) }
            .map { image -> transaction.copy(image = image) }
            .toSingle(transaction.copy(image = null))
      }
    }
  }

  override fun getTransaction(id: Long): SurveyTransaction? {
    return queue.getTransaction(id)
  }

  override fun setTransaction(transaction: SurveyTransaction): Single<List<SurveyTransaction>> = rxSingle {
    setTransactionAsync(transaction)
  }.observeOn(schedulers.ui)
      .doOnSuccess { transactions -> cache = transactions }

  /**
   * Each transaction returned by the queue has its chart resolved one after another through await,
   * then the list is sorted as in transactionList.
   */
  private suspend fun setTransactionAsync(transaction: SurveyTransaction) = withContext(Dispatchers.IO) {
    queue.setTransaction(transaction).map {
      getChartImage(it).await()
    }.sorted()
  }

  override fun setSubmissionStatus(status: SubmissionStatus): Maybe<SubmissionResult> {
    return rxMaybe { setStatus(status) }.observeOn(schedulers.ui)
  }

  /**
   * An unchanged status still calls queue.onSync but returns null, so the Maybe completes empty. A
   * missing submission also completes empty, without syncing. Otherwise the stored row gets the
   * new status and resetSync before the queue syncs.
   */
  private suspend fun setStatus(status: SubmissionStatus): SubmissionResult? {
    val model = dbSubmission.get(submission)
    return if (model != null) {
      if (model.status == status) {
        log.debug("Submission status already set")
        queue.onSync()
        return null
      }
      dbSubmission.upsert(model.copy(status = status).resetSync())
      queue.onSync()
      return SubmissionResult.Success(model.copy(status = status).resetSync())
    } else {
      null
    }
  }

  override val isSubmissionInProgressOfCancel: Boolean get() = queue.isCancelInProgress()

  private fun isQuestionChartMissing(transaction: SurveyTransaction): Boolean {
    return transaction.isActive && transaction.question.type == QuestionType.CHART && transaction.image == null
  }

  /**
   * Without a stored survey or payout, displayPayout is false. Any thrown error yields false for
   * both flags.
   */
  override val surveySubmissionSettings: Single<SurveySubmissionSettings> get() {
    return rxSingle {
      try {
        val survey = dbSurvey.get(id)
        val needWarning = false
        val displayPayout = survey?.payout?.isPayout ?: false
        return@rxSingle SurveySubmissionSettings(needWarning, displayPayout)
      } catch (t: Throwable) {
        log.error(t)
        return@rxSingle SurveySubmissionSettings(false, false)
      }
    }.observeOn(schedulers.ui)
  }

}
