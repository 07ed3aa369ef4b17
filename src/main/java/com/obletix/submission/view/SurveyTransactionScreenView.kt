/*
 * Hosts one survey question screen: a question header plus an answer area inflated from a
 * ViewStub, whose layout depends on the question's response type. onCreate first binds the
 * presenter's transaction, which picks the stub layout and inflates it, then connects the inflated
 * content's callbacks to the presenter. Submitting an answer asks the presenter for a transaction
 * and rebinds the screen with the result. onUpdate refreshes the header, any error dialog and the
 * answer widget.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.base.architecture.PresenterView
import com.obletix.feature.submission.legacy.R
import com.obletix.rxjava.observer.RxSingleObserver
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SurveyTransactionScreen.Presenter
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView

internal class SurveyTransactionScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), PresenterView<Presenter> {

    private val viewActionBarBack: View by bindView(R.id.screen_survey_transaction_actionbar_back)
    private val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.screen_survey_transaction_question)
    private val viewStub: ViewStub by bindView(R.id.screen_survey_transaction_stub)
    /**
     * The stub inflates on first access only, so its layout resource must be set before this
     * property is read. bind sets the layout before reading it, and a later layout change does not
     * replace content that is already inflated.
     */
    private val viewContent: View by lazy { viewStub.inflate() }

    override fun onCreate(presenter: Presenter) {
        // This call must come before the callback wiring below, because it sets the stub layout
        // that viewContent inflates.
        bind(presenter.transaction)
        // Inside this block, onSubmit, onGetBarcode and the like go to the presenter. The submit
        // callback is set only when the content supports submission, and each submit's Single
        // stops when this view detaches or rebinds with the returned transaction on success.
        with(presenter) {
            viewQuestion.onMediaClicked = { onMediaClicked() }
            (viewContent as? SurveySubmitBindView)?.onSubmit = { value ->
                onSubmit(value)
                        .takeUntil(this@SurveyTransactionScreenView.detaches().firstOrError())
                        .doOnSuccess { transaction -> bind(transaction) }
                        .subscribe(RxSingleObserver())
            }
            // Only barcode and media content take camera or library callbacks; other content types
            // get no extra wiring here.
            when (val content = viewContent) {
                is SurveyTransactionBarcodeView -> {
                    content.onCameraClick = { onGetBarcode() }
                }
                is SurveyTransactionMediaView -> {
                    content.onCameraClick = { onGetMedia(TransactionEvent.MediaSource.CAMERA) }
                    content.onLibraryClick = { onGetMedia(TransactionEvent.MediaSource.LIBRARY) }
                }
            }
            viewActionBarBack.setOnClickListener { onBackClicked() }
        }
    }

    override fun onDestroy() = Unit

    fun onUpdate(transaction: SurveyTransaction) {
        transaction.error?.let {
            InputErrorDialog(context, context.getString(R.string.survey_error_dialog_title), it).show()
        }
        viewQuestion.bind(transaction, false, true)
        (viewContent as? SurveyAnswerBindView)?.apply {
            // When no answer is stored yet, an empty answer keyed by the submission and question
            // id is bound instead, so the widget always receives a non-null value.
            val answer = transaction.answer ?: SubmissionAnswer(
                    submission = transaction.submission,
                    question = transaction.question.id
            )
            bind(answer, transaction.question.response, true)
        }
    }

    fun bind(transaction: SurveyTransaction) {
        onBindTransition(transaction)
        // Several types share a layout; for example, IMAGE and VIDEO both use the media layout,
        // and RADIO and CHECKBOX share the checkbox layout.
        when (transaction.question.response.type) {
            ResponseType.TEXT,
            ResponseType.TEXTAREA,
            ResponseType.PASSWORD,
            ResponseType.NUMERIC -> viewStub.setLayoutResource(R.layout.view_survey_transaction_input_text)
            ResponseType.RADIO,
            ResponseType.CHECKBOX -> viewStub.setLayoutResource(R.layout.view_survey_transaction_input_checkbox)
            ResponseType.SELECT -> viewStub.setLayoutResource(R.layout.view_survey_transaction_input_select)
            ResponseType.IMAGE_RADIO,
            ResponseType.IMAGE_CHECKBOX -> viewStub.setLayoutResource(R.layout.view_survey_transaction_input_image_checkbox)
            ResponseType.BARCODE -> viewStub.setLayoutResource(R.layout.view_survey_transaction_input_barcode)
            ResponseType.IMAGE,
            ResponseType.VIDEO -> viewStub.setLayoutResource(R.layout.view_survey_transaction_input_media)
            ResponseType.SLIDER -> viewStub.setLayoutResource(R.layout.view_survey_transaction_input_slider)
            ResponseType.NONE -> viewStub.setLayoutResource(R.layout.view_survey_transaction_input_action_none)
            ResponseType.ACTION,
            ResponseType.ACTION_CANCEL,
            ResponseType.ACTION_CANCEL_RATIONALE,
            ResponseType.ACTION_SUBMIT,
            ResponseType.ACTION_ACCEPT -> viewStub.setLayoutResource(R.layout.view_survey_transaction_input_action)
        }
        (viewContent as? SurveyAnswerBindView)?.apply {
            bind(transaction.answer ?: SubmissionAnswer(transaction.submission, transaction.question.id), transaction.question.response, true)
        }
        // onUpdate finishes the bind by refreshing the header and showing any error dialog.
        onUpdate(transaction)
    }

    private fun onBindTransition(value: SurveyTransaction) {
        // Gives the header a per-question shared-element transition name; for example, question id
        // 42 yields survey_question_42.
        viewQuestion.transitionName = String.format("survey_question_%s", value.question.id)
    }
}
