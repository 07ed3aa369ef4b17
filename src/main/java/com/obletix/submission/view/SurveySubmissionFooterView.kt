/*
 * bind picks an input layout from the response type and keeps the transaction only if it has an
 * input or can be skipped; expand and collapse slide the footer, and answers from the skip button
 * or the inner input all leave through one relay.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.gone
import io.reactivex.Observable

/**
 * Bottom bar of the submission list. For the newest open question whose list entry has no input of its
 * own (actions, instructions, radio and checkbox), it holds that input, as the transaction screen does;
 * an optional one can also be skipped with an empty answer.
 */
class SurveySubmissionFooterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewSkip: View by bindView(R.id.view_survey_submission_footer_skip)
    private val viewInput: ViewGroup by bindView(R.id.view_survey_submission_footer_input)

    /**
     * A PublishRelay only delivers to current subscribers and never terminates, so answers emitted
     * before anyone subscribes are lost.
     */
    private val events = PublishRelay.create<TransactionEvent>()

    private var transaction: SurveyTransaction? = null
    /**
     * Resource id of the inflated input layout, 0 when the container is empty; bind compares
     * against it to avoid re-inflating.
     */
    private var layout = 0

    val surveyTransactionEvents: Observable<TransactionEvent>
        get() = events

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_submission_footer, this, true)
        viewSkip.setOnClickListener {
            // Uses the transaction held at click time, not the one present when the listener was
            // set.
            transaction?.let { events.accept(TransactionEvent.OnUpdate(SubmissionAnswer(it.submission, it.question.id))) }
        }
        // Before the first layout, height is 0, so this collapse moves nothing and only ends with
        // the footer gone.
        collapse()
    }

    fun bind(value: SurveyTransaction) {
        val input = if (value.isComplete) 0 else getInputLayout(value.question.response.type)
        // Example: an optional RADIO keeps an input and a skip option; ACTION_SUBMIT maps to no
        // layout and is not skippable, so transaction becomes null and the footer collapses.
        transaction = value.takeIf { input != 0 || isSkippable(it) }
        viewSkip.gone(transaction == null || !isSkippable(value))
        if (input != layout) {
            viewInput.removeAllViews()
            if (input != 0) LayoutInflater.from(context).inflate(input, viewInput, true)
            layout = input
        }
        // The child is rebound on every bind, even when the layout was kept, so onSubmit and the
        // shown answer follow the new transaction.
        viewInput.getChildAt(0)?.let { view ->
            (view as? SurveySubmitBindView)?.onSubmit = { events.accept(TransactionEvent.OnUpdate(it)) }
            (view as? SurveyAnswerBindView)?.bind(value.answer ?: SubmissionAnswer(value.submission, value.question.id), value.question.response)
        }
        if (transaction == null) collapse()
    }

    fun expand() {
        gone(transaction == null)
        animate().translationY(0f).start()
    }

    fun collapse() {
        animate().translationY(height.toFloat()).withEndAction { gone() }.start()
    }

    /**
     * 0 marks types whose input is not hosted here.
     */
    private fun getInputLayout(type: ResponseType) = when (type) {
        ResponseType.RADIO, ResponseType.CHECKBOX -> R.layout.view_survey_transaction_input_checkbox
        ResponseType.NONE -> R.layout.view_survey_transaction_input_action_none
        ResponseType.ACTION, ResponseType.ACTION_CANCEL, ResponseType.ACTION_CANCEL_RATIONALE,
        ResponseType.ACTION_ACCEPT -> R.layout.view_survey_transaction_input_action
        else -> 0
    }

    private fun isSkippable(value: SurveyTransaction) = !value.isComplete && !value.question.response.isMandatory &&
            value.question.response.type !in listOf(ResponseType.NONE, ResponseType.ACTION, ResponseType.ACTION_CANCEL,
        ResponseType.ACTION_CANCEL_RATIONALE, ResponseType.ACTION_SUBMIT, ResponseType.ACTION_ACCEPT)
}
