/*
 * Renders a survey transaction entry whose input is a slider view; onHeightChanged is only handed
 * on to the parent constructor. After super.onRender, a completed entry just gets a no-op submit
 * handler. An open entry forwards each submitted value as TransactionEvent.OnUpdate on events,
 * binds the existing answer or a fresh one with the question's response config, and then passes
 * the transaction's error to the slider. The slider is inflated from its stub on the first read of
 * viewInput.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SurveyTransactionAnswerView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.submission.view.adapter.input.SurveyTransactionSliderView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import io.reactivex.Observable

class SliderViewHolder(
        parent: ViewGroup,
        onHeightChanged: Observable<Int>
) : AbstractTransactionViewHolder(parent, R.layout.view_survey_transaction_entry_slider, onHeightChanged) {

    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_slider_question)
    override val viewAnswer: SurveyTransactionAnswerView by bindView(R.id.survey_transaction_entry_slider_answer)
    /**
     * Lazy means the stub is inflated exactly once, on first access in onRender, and the same view
     * is reused afterwards.
     */
    override val viewInput: SurveyTransactionSliderView by lazy { viewInputStub.inflate() as SurveyTransactionSliderView }
    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_slider_spacer)
    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_slider_overlay)

    val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_slider_content_stub)

    override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
        super.onRender(value, previous, next)

        when {
            value.isComplete -> {
                // Clearing the handler keeps a recycled holder from sending updates that were
                // wired for an earlier binding.
                viewInput.onSubmit = {}
            }
            else -> {
                viewInput.onSubmit = { events.accept(TransactionEvent.OnUpdate(it)) }
                viewInput.bind(
                        value = value.answer ?: SubmissionAnswer(submission = value.submission, question = value.question.id),
                        config = value.question.response
                )
                // Only open entries hand their error on; a completed entry leaves whatever error
                // state the slider last received.
                viewInput.error(value.error)
            }
        }
    }

}
