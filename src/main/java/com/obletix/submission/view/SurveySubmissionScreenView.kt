/*
 * Shows a survey submission as a scrolling list of transactions with a collapsible header, a
 * footer and a current-question indicator, with a presenter driving it through RxJava streams.
 * onFinishInflate sets up the RecyclerView, keeps its height equal to the space below the toolbar,
 * and reacts to scrolling: it hides the keyboard, collapses or expands the footer and moves the
 * indicator. onCreate turns adapter, footer and error-dialog events into presenter calls. It then
 * loads the submission, then the survey, then subscribes to the transaction feed, in that order.
 * Each stream ends at the first detaches() event, and onDestroy replaces the callbacks given to
 * the header and adapter.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.view.globalLayouts
import com.obletix.base.architecture.PresenterView
import com.obletix.feature.hideKeyboard
import com.obletix.feature.submission.legacy.R
import com.obletix.log.Logger
import com.obletix.rxjava.observer.RxMaybeObserver
import com.obletix.rxjava.observer.RxObserver
import com.obletix.rxjava.observer.RxSingleObserver
import com.obletix.submission.Submission
import com.obletix.submission.SurveySubmissionScreen
import com.obletix.submission.data.SurveyTransactionMapper
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.adapter.SnappingLinearLayoutManager
import com.obletix.submission.view.adapter.SurveyTransactionAdapter
import com.obletix.submission.view.adapter.TransactionEditView
import com.obletix.submission.view.helper.RecyclerViewHelper
import com.obletix.submission.view.helper.getPostScrollEvents
import com.obletix.submission.view.helper.getPreScrollEvents
import com.obletix.survey.ResponseType
import com.obletix.survey.Survey
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.common.ErrorDialogView
import com.obletix.ui.gone
import com.obletix.ui.visible
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable

internal class SurveySubmissionScreenView(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout(context, attrs), PresenterView<SurveySubmissionScreen.Presenter>, SurveySubmissionScreen.View {

    private val viewHeader: SurveySubmissionHeaderView by bindView(R.id.survey_submission_screen_header)
    private val viewContent: RecyclerView by bindView(R.id.survey_submission_screen_content)
    private val viewFooter: SurveySubmissionFooterView by bindView(R.id.survey_submission_screen_footer)
    private val viewIndicator: TextView by bindView(R.id.survey_submission_screen_current_indicator)
    private val viewProgress: View by bindView(R.id.survey_submission_screen_progress)
    private val viewError: ErrorDialogView by bindView(R.id.survey_submission_screen_error)
    /**
     * The adapter gets this view's detach stream so its own subscriptions can end when the screen
     * leaves the window.
     */
    private val adapter: SurveyTransactionAdapter = SurveyTransactionAdapter(
            map = SurveyTransactionMapper(),
            onParentDetach = detaches()
    )
    private val layout: SnappingLinearLayoutManager = SnappingLinearLayoutManager(context)

    /**
     * Created on first use; in this view that is only inside scroll and event handlers, which run
     * after inflation has bound viewContent.
     */
    private val helper: RecyclerViewHelper by lazy {
        RecyclerViewHelper(viewContent)
    }

    /**
     * Space left for the list: this view's height minus the toolbar height, recomputed on every
     * global layout. For example, 1920 with a 168 toolbar gives 1752, and distinctUntilChanged
     * drops repeats until either height changes. Because of lazy, one Observable instance serves
     * both onFinishInflate and the adapter.
     */
    private val onContentHeightChanged: Observable<Int> by lazy {
        globalLayouts()
            .takeUntil(detaches())
            .map { _ -> height - viewHeader.getToolbarHeight() }
            .distinctUntilChanged()
    }

    /**
     * The viewContent height is kept equal to the height of this view minus the header toolbar height.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        viewIndicator.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.ic_current_question),
                null,
                null,
                null
        )
        viewContent.layoutManager = layout
        // The list's size does not follow its contents; its height is changed only through
        // layoutParams by the height stream below.
        viewContent.setHasFixedSize(true)
        viewContent.itemAnimator = DefaultItemAnimator().apply {
            addDuration = 250
            removeDuration = 250
            // Changed items are rebound in place without a cross-fade; only adds and removes
            // animate, for 250 ms each.
            supportsChangeAnimations = false
        }
        viewContent.adapter = adapter
        // Tapping the indicator collapses the header with animation and scrolls smoothly to the
        // newest transaction.
        viewIndicator.setOnClickListener {
            viewHeader.setExpanded(false, true)
            viewContent.smoothScrollToPosition(adapter.items.lastIndex)
        }

        // The filter skips requestLayout when the height already matches. Since every layout fires
        // another global layout, only a real change starts a new layout pass.
        onContentHeightChanged
            .observeOn(mainThread())
            .filter { viewContent.height != it }
            .doOnNext { height ->
                viewContent.layoutParams.height = height
                viewContent.requestLayout()
            }
            .subscribe(RxObserver())

        val preScrollEvents = viewContent.getPreScrollEvents()
                .takeUntil(detaches())

        // Runs 300 ms after pre-scroll events stop. It hides the keyboard and collapses the footer
        // unless the last item is more than 70% visible.
        preScrollEvents
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(mainThread())
                .doOnNext {
                    hideKeyboard()
                }
                .map {
                    helper.getLastVisibleItem()
                }
                .filter {
                    !isLastAndVisibleEnough(it)
                }
                .doOnNext {
                    viewFooter.collapse()
                }
                .subscribe(RxObserver())

        // After scrolling settles for 300 ms, the footer expands if the last item is more than 70%
        // visible. The indicator moves down by half the list height while the last item is visible
        // at all, for example 800 px for a 1600 px list, and returns to 0 otherwise.
        viewContent.getPostScrollEvents()
            .takeUntil(detaches())
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(mainThread())
            .map {
                helper.getLastVisibleItem()
            }
            .doOnNext { item ->
                if (isLastAndVisibleEnough(item)) {
                    viewFooter.expand()
                }
                viewIndicator.apply {
                    animate()
                        .translationY(if(isLast(item)) viewContent.height / 2f else 0f)
                        .start()
                }
            }
            .doOnDispose {
            }
            .subscribe(RxObserver())
    }

    override fun onCreate(presenter: SurveySubmissionScreen.Presenter) {
        // The error dialog's positive button becomes a GoBackToFeed event; the Flow is turned into
        // an Observable so it can join the merge below.
        val backAction = viewError.onPositiveClicks().map {
            TransactionEvent.GoBackToFeed
        }
        // One merged stream sends every user event to the matching presenter call; unhandled event
        // types are only logged.
        Observable.merge(adapter.surveyTransactionEvents, viewFooter.surveyTransactionEvents, backAction.asObservable())
            .takeUntil(detaches())
            .doOnNext { action ->
                when(action) {
                    is TransactionEvent.OnEdit -> presenter.onTransactionEdit(action.id)
                    is TransactionEvent.OnRender -> presenter.onTransactionRender(action.id)
                    is TransactionEvent.OnUpdate -> {
                        // The footer collapses before the answer reaches the presenter.
                        viewFooter.collapse()
                        presenter.onTransactionAnswer(
                                SurveySubmissionScreen.AnswerResult.Answer(action.answer)
                        )
                    }
                    is TransactionEvent.OnOpenUrl -> presenter.onOpenUrl(action.url)
                    is TransactionEvent.OnDisplayMedia -> presenter.onDisplayMedia(action.url, action.type)
                    is TransactionEvent.OnGetMedia -> presenter.onGetMedia(action.id, action.type, action.config, action.source)
                    is TransactionEvent.OnGetBarcode -> presenter.onGetBarcode(action.id)
                    is TransactionEvent.OnDisplayInput -> {
                        // When an input is shown, the footer expands only if the last item is more
                        // than 70% visible, the same test used after scrolling.
                        val item = helper.getLastVisibleItem()
                        if (isLastAndVisibleEnough(item)) {
                            viewFooter.expand()
                        }
                    }
                    TransactionEvent.GoBackToFeed -> presenter.onExitSurvey()
                    else -> Logger.d("ignoring call for action $action")
                }
            }
            .subscribe(RxObserver())

        // The settings reach the adapter once; the request is dropped if the view detaches first.
        presenter.surveySubmissionSettings
            .takeUntil(detaches().firstOrError())
            .doOnSuccess { settings ->
                adapter.submissionSettings = settings
            }
            .subscribe(RxSingleObserver())

        // The adapter observes the same content-height stream that resizes the list.
        adapter.onParentHeightChanged = onContentHeightChanged

        viewHeader.onBackClicked = {
            presenter.onGoBack()
        }
        // The list starts with the presenter's current transactions, before the submission has
        // loaded.
        adapter.set(values = presenter.transactionList)
        // After a 300 ms delay the submission result is handled on the main thread. The progress
        // view shows on subscribe and hides after success, error or empty completion. A Success
        // result goes on to load the survey; the other results only show an error.
        presenter.submission.delay(300, TimeUnit.MILLISECONDS)
            .takeUntil(detaches().firstElement())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewProgress.visible() }
            .doOnSuccess { result ->
                when (result) {
                    is SurveySubmissionScreen.SubmissionResult.Success -> onSubmissionReady(presenter, result.submission)
                    is SurveySubmissionScreen.SubmissionResult.NotFound -> showNotFoundError()
                    is SurveySubmissionScreen.SubmissionResult.ErrorApi -> showError(result.error)
                    SurveySubmissionScreen.SubmissionResult.ErrorLocation -> showError(resources.getString(R.string.feed_screen_error_location_unavailable))
                }
            }
            .doAfterTerminate { viewProgress.gone() }
            .subscribe(RxMaybeObserver())
    }

    /**
     * Second step: fetch the survey, and on success subscribe to the transaction feed with both
     * survey and submission.
     */
    private fun onSubmissionReady(presenter: SurveySubmissionScreen.Presenter, submission: Submission) {
        presenter.survey
            .takeUntil(detaches().firstOrError())
            .observeOn(mainThread())
            .doOnSuccess { result ->
                when (result) {
                    is SurveySubmissionScreen.SurveyResult.Success -> onSurveyReady(result.survey, submission, presenter.transactionFeed)
                    SurveySubmissionScreen.SurveyResult.ErrorLocation -> showError(resources.getString(R.string.feed_screen_error_location_unavailable))
                }
            }
            .subscribe(RxSingleObserver())
    }

    /**
     * Binds the header when the feed is subscribed, then applies each transaction list as it
     * arrives.
     */
    private fun onSurveyReady(
            survey: Survey,
            submission: Submission,
            source: Observable<List<SurveyTransaction>>
    ) {
        source.takeUntil(detaches())
                .observeOn(mainThread())
                .doOnSubscribe {
                    viewHeader.bind(
                            survey = survey,
                            submission = submission,
                            parent = this
                    )
                }
                .doOnNext { items ->
                    if(adapter.items.isEmpty()) {
                        adapter.set(items)
                        viewHeader.setExpanded(false, true)
                        viewContent.scrollToPosition(adapter.items.lastIndex)
                    } else {
                        adapter.set(items)
                    }
                    // The footer always reflects the newest transaction; an empty list leaves it
                    // unchanged.
                    items.lastOrNull()
                            ?.let(viewFooter::bind)
                }
                .debounce(300, TimeUnit.MILLISECONDS)
                .filter { items ->
                    items.isNotEmpty()
                            && !items.last().isRendered
                            && !isAChainedInstruction(items.takeLast(2))
                }
                .observeOn(mainThread())
                .doOnNext { items ->
                    viewHeader.setExpanded(false, true)
                    viewContent.smoothScrollToPosition(items.lastIndex)
                }
                .subscribe(RxObserver())
    }

    /**
     * Errors from the presenter and location failures appear as a long toast.
     */
    override fun showError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }

    /**
     * Only a missing survey uses the dialog. Its enabled back button feeds backAction, which calls
     * onExitSurvey.
     */
    private fun showNotFoundError() {
        viewError.visible()
        viewError.setMessage(R.string.survey_not_found_message)
        viewError.setPositiveState(
                text = R.string.survey_back_to_feed,
                enabled = true,
                inProgress = false,
                enable = true
        )
    }

    override fun showExitDialog(onSave: () -> Unit, onExit: () -> Unit) {
        SurveyExitDialogView(context, onSave, onExit).show()
    }

    /**
     * Only view holders laid out between the first and last visible positions are told to show
     * edit; items off screen get no call.
     */
    override fun showEdit() {
        val first = layout.findFirstVisibleItemPosition()
        val last = layout.findLastVisibleItemPosition()

        val holders = (first..last).mapNotNull { position ->
            viewContent.findViewHolderForLayoutPosition(position)
        }

        holders.forEach { holder ->
            if (holder is TransactionEditView) {
                holder.onShowEdit()
            }
        }
    }

    /**
     * The header callback that captured the presenter is replaced, and the adapter's height stream
     * is replaced with an empty one.
     */
    override fun onDestroy() {
        viewHeader.onBackClicked = {}
        adapter.onParentHeightChanged = Observable.empty()
    }

    /**
     * True when every item's response type is NONE. For the last two items, [NONE, NONE] gives
     * true, and NONE followed by any other type gives false. An empty list also gives true.
     */
    private fun isAChainedInstruction(items: List<SurveyTransaction>): Boolean {
        return items
                .map { item -> item.question.response.type == ResponseType.NONE }
                .contains(false)
                .not()
    }

    /**
     * The item must be the last one and more than 70% visible; exactly 0.7 fails.
     */
    private fun isLastAndVisibleEnough(position: RecyclerViewHelper.Position): Boolean {
        return position.position == adapter.items.lastIndex && position.percentage > 0.7
    }

    /**
     * True for the last item at any visible percentage.
     */
    private fun isLast(position: RecyclerViewHelper.Position) = position.position == adapter.items.lastIndex
}
