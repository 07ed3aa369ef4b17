/*
 * Renders a question with no input of its own, whose layout has answer, input, spacer and overlay
 * views but no exit animation. When its exit render runs for a completed transaction, it sends a
 * render event with the question id so listeners know this entry has been shown.
 */
package com.obletix.submission.view.adapter.viewholder

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup

import com.obletix.feature.submission.legacy.R
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView

class NoneViewHolder(
    parent: ViewGroup
) : AbstractTransactionViewHolder(parent, R.layout.view_survey_transaction_entry_action_none) {
  override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_none_question)
  override val viewAnswer: View by bindView(R.id.survey_transaction_entry_none_answer)
  override val viewInput: View by bindView(R.id.survey_transaction_entry_none_input)
  override val viewSpacer: View by bindView(R.id.survey_transaction_entry_none_spacer)
  override val viewOverlay: View by bindView(R.id.survey_transaction_entry_none_overlay)

  /**
   * null means this entry runs no exit animation.
   */
  override fun getExitAnimation(): AnimatorSet? = null

  override fun onRenderExit(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
    super.onRenderExit(value, previous, next)
    // Incomplete transactions send no render event.
    if (value.isComplete) {
      events.accept(TransactionEvent.OnRender(value.question.id))
    }
  }
}
