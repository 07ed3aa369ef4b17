/*
 * Wires the action-entry layout's question, answer, input, spacer and overlay views into the
 * shared transaction holder and adds one behaviour on render. Each time a completed transaction is
 * drawn, it reports that question's id on the inherited events consumer. Incomplete transactions
 * are drawn by the base rendering alone.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SurveyTransactionAnswerView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView

/**
 * Uses the base constructor without an onHeightChanged stream, unlike the barcode and checkbox
 * holders.
 */
class ActionViewHolder(parent: ViewGroup) : AbstractTransactionViewHolder(
    parent = parent,
    layoutId = R.layout.view_survey_transaction_entry_action
) {

    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_action_question)

    override val viewAnswer: SurveyTransactionAnswerView by bindView(R.id.survey_transaction_entry_action_answer)

    override val viewInput: View by bindView(R.id.survey_transaction_entry_action_input)

    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_action_spacer)

    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_action_overlay)

    /**
     * The base render runs first, so the views are already updated when the event goes out.
     */
    override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
        super.onRender(value, previous, next)
        // Only the question id is sent, not the whole transaction.
        if (value.isComplete) events.accept(TransactionEvent.OnRender(value.question.id))
    }
}
