/*
 * Renders a survey transaction entry whose input is a select view, after letting super.onRender do
 * its shared work. Completed entries get a no-op submit handler. Open entries send each submitted
 * value as TransactionEvent.OnUpdate on events and bind the current answer, or an empty one, with
 * the question's response config. The input view comes from a stub and is inflated the first time
 * viewInput is read, which happens on the first render.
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
import com.obletix.submission.view.adapter.input.SurveyTransactionSelectView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView

class SelectViewHolder(parent: ViewGroup) : AbstractTransactionViewHolder(parent, R.layout.view_survey_transaction_entry_select) {

    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_select_question)
    override val viewAnswer: SurveyTransactionAnswerView by bindView(R.id.survey_transaction_entry_select_answer)
    /**
     * A ViewStub can be inflated only once, so lazy keeps the inflated view for all later renders;
     * even a completed entry triggers the inflation here.
     */
    override val viewInput: SurveyTransactionSelectView by lazy { viewInputStub.inflate() as SurveyTransactionSelectView }
    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_select_spacer)
    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_select_overlay)

    val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_select_content_stub)

    override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
        super.onRender(value, previous, next)

        when {
            value.isComplete -> {
                // Replacing the handler stops a recycled holder from still sending updates wired
                // up during an earlier, open render.
                viewInput.onSubmit = {}
            }
            else -> {
                viewInput.onSubmit = { events.accept(TransactionEvent.OnUpdate(it)) }
                // With no answer yet, a new SubmissionAnswer tied to this submission and question
                // id is bound instead.
                viewInput.bind(
                        value = value.answer ?: SubmissionAnswer(submission = value.submission, question = value.question.id),
                        config = value.question.response
                )
            }
        }
    }

}
