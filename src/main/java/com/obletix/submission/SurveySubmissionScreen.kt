/*
 * Defines the contract for a survey submission screen, split into view, presenter and model, plus
 * the result and state types passed between them. The view only takes display commands: edit mode,
 * error text and an exit confirmation with two callbacks. The presenter takes user actions keyed
 * by transaction id and exposes the survey, transactions, submission and settings as RxJava
 * streams. Sealed results let callers cover every case in an exhaustive when.
 */
package com.obletix.submission

import com.obletix.base.architecture.PresenterView
import com.obletix.base.architecture.ScreenPresenter
import com.obletix.location.Location
import com.obletix.media.MediaResult
import com.obletix.navigation.MediaScreenConfig
import com.obletix.submission.event.TransactionEvent
import com.obletix.survey.Survey
import com.obletix.survey.SurveyTransaction
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface SurveySubmissionScreen {

    interface View : PresenterView<Presenter> {

        fun showEdit()

        fun showError(message: String)

        /**
         * The dialog returns nothing, so the user's choice reaches the caller only through
         * whichever callback is invoked.
         */
        fun showExitDialog(onConfirm: () -> Unit, onCancel: () -> Unit)
    }

    interface Presenter : ScreenPresenter<View> {

        /**
         * The transaction id travels with the request so the returned media can be matched back
         * through AnswerResult.Media.
         */
        fun onGetMedia(
            id: Long,
            type: TransactionEvent.MediaType,
            config: MediaScreenConfig,
            source: TransactionEvent.MediaSource
        )

        fun onGetBarcode(id: Long)

        fun onTransactionAnswer(result: AnswerResult)

        fun onTransactionRender(id: Long)

        fun onTransactionEdit(id: Long)

        fun onDisplayMedia(url: String, type: TransactionEvent.MediaType)

        fun onOpenUrl(url: String)

        fun onGoBack()

        fun onExitSurvey()

        val survey: Single<SurveyResult>

        val transactionFeed: Observable<List<SurveyTransaction>>

        /**
         * Unlike transactionFeed, this is read synchronously as a snapshot, not subscribed to.
         */
        val transactionList: List<SurveyTransaction>

        /**
         * Maybe can complete empty, which differs from emitting SubmissionResult.NotFound as a
         * value.
         */
        val submission: Maybe<SubmissionResult>

        val surveySubmissionSettings: Single<SurveySubmissionSettings>
    }

    interface Model {

        val submission: Long

        val survey: Maybe<Survey>

        fun getSurvey(location: Location): Single<Survey>

        val surveySubmissionSettings: Single<SurveySubmissionSettings>

        /**
         * The return type is nullable, so callers must handle an id with no matching transaction.
         */
        fun getTransaction(id: Long): SurveyTransaction?

        fun setTransaction(transaction: SurveyTransaction): Single<List<SurveyTransaction>>

        val transactionList: Single<List<SurveyTransaction>>

        /**
         * This is a plain list read directly, unlike the deferred Single of transactionList.
         */
        val transactionCache: List<SurveyTransaction>

        // Named apart from the submission id getter, whose JVM name it would otherwise share
        fun getSubmissionResult(): Maybe<SubmissionResult>

        fun setSubmissionStatus(status: SubmissionStatus): Maybe<SubmissionResult>

        val submissionState: Single<SubmissionState>

        val isSubmissionInProgressOfCancel: Boolean
    }

    sealed class AnswerResult {

        data class Answer(val answer: SubmissionAnswer) : AnswerResult()

        data class Media(val id: Long, val result: MediaResult) : AnswerResult()
    }

    sealed class SubmissionResult {

        data class Success(val submission: Submission) : SubmissionResult()

        object NotFound : SubmissionResult()

        /**
         * Only the API error carries a message; ErrorLocation carries none.
         */
        data class ErrorApi(val error: String) : SubmissionResult()

        object ErrorLocation : SubmissionResult()
    }

    sealed class SurveyResult {

        data class Success(val survey: Survey) : SurveyResult()

        object ErrorLocation : SurveyResult()
    }

    data class SubmissionState(
        val isEditable: Boolean,
        val status: SubmissionStatus
    )

    data class SurveySubmissionSettings(
        val isNewUser: Boolean,
        val isSurveyPaid: Boolean
    )
}
