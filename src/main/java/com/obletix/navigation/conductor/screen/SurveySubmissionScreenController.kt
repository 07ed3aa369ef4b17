/*
 * Hosts a survey submission screen, rebuilding its model and presenter from the survey id and
 * submission id kept in args. The model is given the shared APIs, databases and log service, plus
 * a DelegateSurveyQueue whose SubmissionSyncManager reuses the same answer and submission
 * databases. Answers from SurveyTransactionScreenController and media results from a
 * MediaResultListener caller both become AnswerResult values and go to
 * presenter.onTransactionAnswer. A result that arrives while presenter is null is held in pending
 * until onViewCreated runs.
 */
package com.obletix.navigation.conductor.screen

import android.os.Bundle
import android.view.View

import com.obletix.dependency.ActivityComponent
import com.obletix.dependency.ApplicationComponent
import com.obletix.media.MediaResult
import com.obletix.navigation.conductor.R
import com.obletix.navigation.conductor.lifecycle.LifecycleScreenController
import com.obletix.navigation.conductor.lifecycle.OrientationAwareController
import com.obletix.navigation.conductor.listener.MediaResultListener
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SurveySubmissionScreen
import com.obletix.submission.model.SurveySubmissionScreenModel
import com.obletix.submission.presenter.SurveySubmissionScreenPresenter
import com.obletix.submission.queue.DelegateSurveyQueue
import com.obletix.submission.service.SubmissionSyncManager
import com.obletix.ui.ScreenOrientation

internal class SurveySubmissionScreenController(params: Bundle = Bundle.EMPTY): LifecycleScreenController<SurveySubmissionScreen.Model, SurveySubmissionScreen.View, SurveySubmissionScreen.Presenter>(params), OrientationAwareController, SurveyTransactionScreenController.OnSurveySubmissionAnswerListener, MediaResultListener {

    override val layout: Int = R.layout.screen_survey_submission

    /**
     * Both keys are read on every access; with the default Bundle.EMPTY, getLong returns 0 for
     * each.
     */
    private val id: Long get() = args.getLong("id")
    private val submission: Long get() = args.getLong("submission")

    // Result received before the presenter exists, delivered once the view is created
    private var pending: SurveySubmissionScreen.AnswerResult? = null

    /**
     * Packs both ids into a Bundle so the controller can be rebuilt from args alone; the
     * properties above read the same keys.
     */
    constructor(id: Long, submission: Long): this(Bundle().apply {
        putLong("id", id)
        putLong("submission", submission)
    })

    /**
     * A new DelegateSurveyQueue and SubmissionSyncManager are created for each model, while the
     * databases, APIs and services come from the application component.
     */
    override fun onCreateModel(component: ApplicationComponent): SurveySubmissionScreen.Model = SurveySubmissionScreenModel(
        id = id,
        submission = submission,
        apiSubmission = component.submissionApi,
        apiSurvey = component.surveyApi,
        dbAnswer = component.answerDatabase,
        dbSubmission = component.submissionDatabase,
        dbSurvey = component.surveyDatabase,
        log = component.logService,
        queue = DelegateSurveyQueue(
            api = component.submissionApi,
            answers = component.answerDatabase,
            submissions = component.submissionDatabase,
            log = component.logService,
            rule = component.ruleParser,
            sync = SubmissionSyncManager(
                resolver = component.contentResolver,
                answers = component.answerDatabase,
                submissions = component.submissionDatabase,
                remote = component.remoteStorage,
                sync = component.submissionSyncService
            ),
            translations = component.surveyTranslations
        ),
        translations = component.genericTranslations,
        schedulers = component.schedulerPool
    )

    override fun onCreatePresenter(component: ActivityComponent, model: SurveySubmissionScreen.Model): SurveySubmissionScreen.Presenter = SurveySubmissionScreenPresenter(
        analytics = component.analytics,
        feature = component.featureConfig,
        location = component.locationService,
        log = component.logService,
        navigator = component.navigator,
        model = model
    )

    /**
     * The held result is delivered and then cleared, so it is passed on at most once.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        pending?.let {
            presenter?.onTransactionAnswer(it)
            pending = null
        }
    }

    override val screenOrientation: ScreenOrientation = ScreenOrientation.PORTRAIT

    /**
     * Called by SurveyTransactionScreenController through its targetController. pending is a
     * single field, so a second early result replaces the first rather than queueing behind it.
     */
    override fun onSurveySubmissionAnswer(answer: SubmissionAnswer) {
        presenter?.let {
            it.onTransactionAnswer(SurveySubmissionScreen.AnswerResult.Answer(answer))
        } ?: run {
            pending = SurveySubmissionScreen.AnswerResult.Answer(answer)
        }
    }

    /**
     * Same path as answers, but the media request id travels with the result inside
     * AnswerResult.Media.
     */
    override fun onNewResult(id: Long, result: MediaResult) {
        presenter?.let {
            it.onTransactionAnswer(SurveySubmissionScreen.AnswerResult.Media(id, result))
        } ?: run {
            pending = SurveySubmissionScreen.AnswerResult.Media(id, result)
        }
    }

}
