/*
 * Renders an image-checkbox question whose input view is inflated from a stub and live only while
 * the transaction is incomplete. While it is open, each submission from the input becomes an
 * update event, and the input is bound to the stored answer or to a new empty answer for this
 * submission and question. Completing the transaction replaces onSubmit with a no-op, so the input
 * stops emitting. Unlike the barcode holder, the input gets no camera callback and no edit-mode
 * flag.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SurveyTransactionImageCheckboxAnswerView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.submission.view.adapter.input.SurveyTransactionImageCheckboxView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import io.reactivex.Observable

class ImageCheckboxViewHolder(
    parent: ViewGroup,
    onHeightChanged: Observable<Int>
) : AbstractTransactionViewHolder(
    parent = parent,
    layoutId = R.layout.view_survey_transaction_entry_image_checkbox,
    onHeightChanged = onHeightChanged
) {

    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_image_select_question)

    override val viewAnswer: SurveyTransactionImageCheckboxAnswerView by bindView(R.id.survey_transaction_entry_image_select_answer)

    /**
     * The lazy wrapper keeps ViewStub.inflate to one call, which Android requires because the stub
     * is removed from its parent once inflated.
     */
    override val viewInput: SurveyTransactionImageCheckboxView by lazy { viewInputStub.inflate() as SurveyTransactionImageCheckboxView }

    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_image_select_spacer)

    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_image_select_overlay)

    val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_image_select_content_stub)

    /**
     * viewInput is touched in both branches, so the first render inflates the input even when the
     * transaction is already complete.
     */
    override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
        super.onRender(value, previous, next)
        if (!value.isComplete) {
            viewInput.onSubmit = { events.accept(TransactionEvent.OnUpdate(it)) }
            // The question's response is passed along with the answer.
            viewInput.bind(value.answer ?: SubmissionAnswer(value.submission, value.question.id), value.question.response)
        } else {
            viewInput.onSubmit = {  }
        }
    }
}
