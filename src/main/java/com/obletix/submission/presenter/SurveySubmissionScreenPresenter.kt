/*
 * Drives the survey submission screen: it loads the survey and submission, feeds transaction lists
 * to the view, and routes answer, media, edit and back actions to the navigator. Each answer goes
 * through onTransactionUpdate, which saves the transaction in the model and pushes the returned
 * list onto the relay behind transactionFeed. It then reads the submission state and hands the
 * status to onSubmissionStatusChange. COMPLETED or INELIGIBLE ends the submission and replaces the
 * navigation stack once. The isNavigationBackHandled flag is shared by submission,
 * onTransactionUpdate, goBack and the exit dialog, and decides whether back is intercepted.
 */
package com.obletix.submission.presenter

import arrow.core.Either
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.analytics.Analytics
import com.obletix.base.architecture.presenter.AbstractScreenPresenter
import com.obletix.config.FeatureConfig
import com.obletix.error.ApiException
import com.obletix.location.LocationService
import com.obletix.log.LogService
import com.obletix.media.MediaResult
import com.obletix.navigation.Destination
import com.obletix.navigation.MediaScreenConfig
import com.obletix.navigation.Navigator
import com.obletix.navigation.data.Route
import com.obletix.navigation.data.TransitionAnimation
import com.obletix.navigation.data.TransitionDirection
import com.obletix.rxjava.flatMapKeepResult
import com.obletix.rxjava.observer.RxSingleObserver
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SubmissionStatus
import com.obletix.submission.SurveySubmissionScreen
import com.obletix.submission.data.SurveyAnalyticsEvent
import com.obletix.submission.event.TransactionEvent
import com.obletix.survey.ResponseType
import com.obletix.survey.Survey
import com.obletix.survey.SurveyTransaction
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import org.threeten.bp.OffsetDateTime
import java.util.concurrent.atomic.AtomicBoolean

internal class SurveySubmissionScreenPresenter(
    private val analytics: Analytics,
    private val feature: FeatureConfig,
    private val location: LocationService,
    private val log: LogService,
    private val navigator: Navigator,
    private val model: SurveySubmissionScreen.Model
) : AbstractScreenPresenter<SurveySubmissionScreen.View>(), SurveySubmissionScreen.Presenter {

    /**
     * Carries each transaction list returned by a save, or an error copy of one transaction; a
     * PublishRelay keeps no past value, so late subscribers see only later pushes.
     */
    private val stream = PublishRelay.create<List<SurveyTransaction>>()

    // When false, leaving the screen asks the user for confirmation first
    private var isNavigationBackHandled: Boolean = true

    // True once an ended submission has left the screen for its exit routes
    private val isExited = AtomicBoolean(false)

    /**
     * Prefers the survey the model already holds and fetches one by location only when
     * model.survey completes empty; each read builds a new Single, so onSubmissionStatusChange
     * gets a fresh lookup.
     */
    override val survey: Single<SurveySubmissionScreen.SurveyResult> get() =
        model.survey
            .map<SurveySubmissionScreen.SurveyResult> { SurveySubmissionScreen.SurveyResult.Success(it) }
            .switchIfEmpty(fetchSurvey())

    override val submission: Maybe<SurveySubmissionScreen.SubmissionResult> get() =
        model.getSubmissionResult()
            .doOnSuccess {
                // Only a successful result in RESUBMIT status leaves back unintercepted; any other
                // result, such as an error or a draft, makes leaving ask for confirmation.
                isNavigationBackHandled = it is SurveySubmissionScreen.SubmissionResult.Success && it.submission.status == SubmissionStatus.RESUBMIT
            }

    override val transactionList: List<SurveyTransaction> get() = model.transactionCache
    /**
     * Emits what model.transactionList yields first, then every list pushed to the relay, so a new
     * subscriber is not left blank until the next save.
     */
    override val transactionFeed: Observable<List<SurveyTransaction>> get() = stream.startWith(model.transactionList.toObservable())

    override fun onTransactionAnswer(result: SurveySubmissionScreen.AnswerResult) {
        when (result) {
            is SurveySubmissionScreen.AnswerResult.Answer -> {
                model.getTransaction(result.answer.question)?.let {
                    // Stamps the answer with the current time, marks the row editable and
                    // complete, and sets isRendered from isExitAutoRendered instead of copying it.
                    onTransactionUpdate(it.copy(answer = result.answer.copy(createdAt = OffsetDateTime.now()), isRendered = it.isExitAutoRendered, isEditable = true, isComplete = true))
                }
            }
            is SurveySubmissionScreen.AnswerResult.Media -> getMediaAnswer(result)?.let { answer ->
                model.getTransaction(answer.question)?.let { transaction ->
                    onTransactionUpdate(transaction.copy(answer = answer.copy(createdAt = OffsetDateTime.now()), isRendered = transaction.isExitAutoRendered, isEditable = true, isComplete = true))
                }
            }
        }
    }

    /**
     * Marks the row as rendered; the save still runs through onTransactionUpdate, so a render can
     * also trigger the end-of-submission check.
     */
    override fun onTransactionRender(id: Long) {
        model.getTransaction(id)?.let {
            onTransactionUpdate(it.copy(isRendered = true))
        }
    }

    override fun onTransactionEdit(id: Long) {
        model.getTransaction(id)?.let { transaction ->
            if (transaction.isEditable) {
                // Editable video and image answers reopen the camera with the current media and
                // the question's orientation, hint and gallery setting; other types open the
                // transaction screen.
                when (transaction.question.response.type) {
                    ResponseType.VIDEO -> navigator.editCameraVideo(
                        transaction.question.id,
                        transaction.answer?.getDisplayVideo().orEmpty(),
                        MediaScreenConfig(
                            orientation = transaction.question.response.restrictions.media.orientation,
                            instruction = transaction.question.response.hint,
                            isGalleryEnabled = transaction.question.response.restrictions.media.isGalleryEnabled
                        )
                    )
                    ResponseType.IMAGE -> navigator.editCameraImage(
                        transaction.question.id,
                        transaction.answer?.getDisplayImage().orEmpty(),
                        MediaScreenConfig(
                            orientation = transaction.question.response.restrictions.media.orientation,
                            instruction = transaction.question.response.hint,
                            isGalleryEnabled = transaction.question.response.restrictions.media.isGalleryEnabled
                        )
                    )
                    else -> navigator.goToSurveyTransaction(transaction)
                }
            } else {
                // A locked image answer with an imageUrl opens a preview; a locked image without
                // one does nothing, and any other locked type asks the view to show its edit
                // notice.
                when (transaction.question.response.type) {
                    ResponseType.IMAGE -> transaction.answer?.imageUrl?.let { navigator.goToImagePreview(it) }
                    else -> getView()?.showEdit()
                }
            }
        }
    }

    override val surveySubmissionSettings: Single<SurveySubmissionScreen.SurveySubmissionSettings> get() =
        model.surveySubmissionSettings

    override fun onDisplayMedia(url: String, type: TransactionEvent.MediaType) {
        when (type) {
            TransactionEvent.MediaType.IMAGE -> navigator.goToImagePreview(url)
            TransactionEvent.MediaType.VIDEO -> navigator.goToVideoPreview(url)
            TransactionEvent.MediaType.CHART -> navigator.goToChartPreview(url)
            else -> Unit
        }
    }

    override fun onGetBarcode(id: Long) {
        navigator.getBarcode(id)
    }

    override fun onGetMedia(id: Long, type: TransactionEvent.MediaType, config: MediaScreenConfig, source: TransactionEvent.MediaSource) {
        when (type) {
            // Chart media can be shown through onDisplayMedia but is never captured, so this
            // request is only logged.
            TransactionEvent.MediaType.CHART -> log.debug("ignore get chart image call")
            TransactionEvent.MediaType.IMAGE -> when (source) {
                TransactionEvent.MediaSource.CAMERA -> navigator.getCameraImage(id, config)
                TransactionEvent.MediaSource.LIBRARY -> navigator.getGalleryImage(id)
            }
            TransactionEvent.MediaType.VIDEO -> when (source) {
                TransactionEvent.MediaSource.CAMERA -> navigator.getCameraVideo(id, config)
                TransactionEvent.MediaSource.LIBRARY -> navigator.getGalleryVideo(id)
            }
            else -> Unit
        }
    }

    override fun onOpenUrl(url: String) {
        navigator.goToWeb(url)
    }

    /**
     * Sets the flag before popping so the exit dialog's confirm path leaves without asking again.
     */
    override fun onExitSurvey() {
        isNavigationBackHandled = true
        goBack(false)
    }

    /**
     * The user's own back press passes true, which leaves the flag unchanged.
     */
    override fun onGoBack() = goBack(true)

    /**
     * Returns true when the back press is consumed to show the exit dialog: confirm leaves the
     * survey, and cancel resets the submission to DRAFT and then leaves. While the model reports a
     * cancellation in progress, back is never intercepted.
     */
    override fun onHandleBack(): Boolean =
        if (!isNavigationBackHandled && !model.isSubmissionInProgressOfCancel) {
            getView()?.showExitDialog(
                onConfirm = { onExitSurvey() },
                onCancel = { onDeleteSubmission() }
            )
            true
        } else {
            false
        }

    // Uses the last known location, falling back to requesting the current one
    private fun fetchSurvey(): Single<SurveySubmissionScreen.SurveyResult> = rxSingle {
        // Only a Right counts as a location; if the last known one is missing or failed, the
        // current location is requested, and if that also fails the result is ErrorLocation
        // instead of an error signal.
        val location = location.getLastKnownLocation() as? Either.Right
            ?: location.getCurrentLocation() as? Either.Right
        when (location) {
            null -> SurveySubmissionScreen.SurveyResult.ErrorLocation
            else -> SurveySubmissionScreen.SurveyResult.Success(model.getSurvey(location.b).await())
        }
    }

    /**
     * Goes back only after the DRAFT status is saved and the delete is tracked, so a failed save
     * keeps the user on the screen.
     */
    private fun onDeleteSubmission() {
        model.setSubmissionStatus(SubmissionStatus.DRAFT)
            .toSingle()
            .doOnSuccess {
                analytics.track(SurveyAnalyticsEvent.DeleteSubmission(model.submission))
                goBack(false)
            }
            .subscribe(RxSingleObserver())
    }

    /**
     * Each save is followed by a fresh read of the submission state, so every answer or render can
     * end the submission.
     */
    private fun onTransactionUpdate(transaction: SurveyTransaction) {
        model.setTransaction(transaction)
            .doOnSuccess { stream.accept(it) }
            .doOnError {
                if (it is ApiException) {
                    getView()?.showError(it.errors.values.first())
                    stream.accept(listOf(transaction.copy(error = it.message)))
                }
            }
            .flatMap { model.submissionState }
            .doOnSuccess { isNavigationBackHandled = isNavigationBackHandled || !it.isEditable }
            .flatMapKeepResult { rxSingle { onSubmissionStatusChange(it.status) } }
            .subscribe(RxSingleObserver())
    }

    private suspend fun onSubmissionStatusChange(status: SubmissionStatus) {
        // Only these two statuses end the submission; the status is saved before the survey is
        // loaded for navigation.
        if (status in listOf(SubmissionStatus.COMPLETED, SubmissionStatus.INELIGIBLE)) {
            model.setSubmissionStatus(status).awaitSingleOrNull()
            // ErrorLocation leaves the user on the screen, since the exit routes need the survey's
            // payout setting.
            when (val result = survey.await()) {
                SurveySubmissionScreen.SurveyResult.ErrorLocation -> Unit
                is SurveySubmissionScreen.SurveyResult.Success -> {
                    // The answer that ends the submission and the renders after it may each get
                    // here; only the first leaves, so a later one can't bring back the exit screen.
                    if (isExited.getAndSet(true)) return
                    // rxSingle runs the coroutine off the main thread by default, so each
                    // navigator.set call switches to Dispatchers.Main. With achievements on, the
                    // stack becomes the feed plus a payment or approval screen; otherwise it is
                    // the feed alone.
                    if (feature.isAchievementsEnabled) {
                        withContext(Dispatchers.Main) {
                            navigator.set(getExitRoutes(result.survey), TransitionAnimation.Slide(TransitionDirection.End))
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            navigator.set(
                                listOf(
                                    Route(
                                        destination = Destination.Feed,
                                        enter = TransitionAnimation.Slide(TransitionDirection.Start)
                                    )
                                ),
                                TransitionAnimation.Slide(TransitionDirection.Start)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the transaction is unknown or the media result carries nothing usable, so
     * callers skip the update.
     */
    private fun getMediaAnswer(media: SurveySubmissionScreen.AnswerResult.Media): SubmissionAnswer? =
        model.getTransaction(media.id)?.let {
            when (media.result) {
                is MediaResult.Barcode -> {
                    val type = media.result.value.type.value
                    val data = media.result.value.value
                    when {
                        // A barcode needs both a format and a value; for example, a scanned value
                        // with a blank type gives no answer.
                        type.isBlank() || data.isBlank() -> null
                        else -> SubmissionAnswer(
                            submission =  it.submission,
                            question = media.id,
                            createdAt = OffsetDateTime.now(),
                            format = type,
                            value = data
                        )
                    }
                }
                is MediaResult.Image -> when {
                    media.result.uri.isBlank() -> null
                    else -> SubmissionAnswer(
                        submission =  it.submission,
                        question = media.id,
                        createdAt = OffsetDateTime.now(),
                        image = media.result.uri
                    )
                }
                is MediaResult.Video -> when {
                    media.result.uri.isBlank() -> null
                    else -> SubmissionAnswer(
                        submission =  it.submission,
                        question = media.id,
                        createdAt = OffsetDateTime.now(),
                        video = media.result.uri
                    )
                }
                MediaResult.Empty -> null
            }
        }

    /**
     * Both branches put the feed underneath with no animation, so leaving the payment or approval
     * screen lands on the feed; only the second destination depends on payout.
     */
    private fun getExitRoutes(survey: Survey): List<Route> =
        if (survey.payout.isPayout) {
            listOf(
                Route(destination = Destination.Feed, enter = TransitionAnimation.None),
                Route(
                    Destination.Support.SubmissionPayment,
                    TransitionAnimation.Slide(TransitionDirection.End),
                    TransitionAnimation.None
                )
            )
        } else {
            listOf(
                Route(destination = Destination.Feed, enter = TransitionAnimation.None),
                Route(
                    Destination.Support.SubmissionApproval,
                    TransitionAnimation.Slide(TransitionDirection.End),
                    TransitionAnimation.None
                )
            )
        }

    /**
     * Optional questions with no response type have nothing to answer, so they are marked rendered
     * as soon as they are answered.
     */
    private val SurveyTransaction.isExitAutoRendered: Boolean get() = !question.response.isMandatory && question.response.type == ResponseType.NONE
    private fun goBack(type: Boolean) {
        // A false argument marks back as handled before popping; for example, goBack(false) after
        // a delete sets the flag to true, while goBack(true) keeps its current value.
        isNavigationBackHandled = isNavigationBackHandled || !type
        navigator.pop()
    }
}
