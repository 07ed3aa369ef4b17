/*
 * Shows one survey text question as a list row, with the text input inflated from a stub on first
 * use. Each render lets the base class draw first. For an incomplete transaction, it then sends
 * submitted text into events as TransactionEvent.OnUpdate and binds the input to the current
 * answer and error. Completed rows get a submit handler that does nothing.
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
import com.obletix.submission.view.adapter.input.SurveyTransactionTextView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import io.reactivex.Observable

class TextViewHolder(
    parent: ViewGroup,
    onHeightChanged: Observable<Int>
) : AbstractTransactionViewHolder(parent, R.layout.view_survey_transaction_entry_text, onHeightChanged) {

    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_text_question)
    override val viewAnswer: SurveyTransactionAnswerView by bindView(R.id.survey_transaction_entry_text_answer)
    /**
     * Lazy keeps the stub to a single inflate call, so every later read returns the same inflated
     * view; the else branch of onRender also reads this, so completed rows inflate it too.
     */
    override val viewInput: SurveyTransactionTextView by lazy { viewInputStub.inflate() as SurveyTransactionTextView }
    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_text_spacer)
    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_text_overlay)

    val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_text_content_stub)

    override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
        super.onRender(value, previous, next)
        if (!value.isComplete) {
            viewInput.onSubmit = { events.accept(TransactionEvent.OnUpdate(it)) }
            // With no saved answer, a blank SubmissionAnswer for this submission and question is
            // bound, so bind always gets an answer.
            viewInput.bind(
                    value.answer ?: SubmissionAnswer(value.submission, value.question.id),
                    value.question.response
            )
            viewInput.error(value.error)
        } else {
            viewInput.onSubmit = { }
        }
    }

}
