/*
 * Renders the survey's submit action entry. super.onRender runs first; completed entries then get
 * a no-op submit handler. Open entries bind the existing or a new empty answer. When a paid survey
 * is used, the response config is bound with its hint replaced by a submit string. On submit, a
 * new user on a paid survey sees SubmissionConfirmationDialog, and the update event is sent from
 * the dialog's callback. Everyone else sends TransactionEvent.OnUpdate directly on events. The
 * action view is inflated from its stub the first time viewInput is read.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.SurveySubmissionScreen.SurveySubmissionSettings
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SubmissionConfirmationDialog
import com.obletix.submission.view.SurveyTransactionAnswerView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.submission.view.adapter.input.SurveyTransactionActionView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView

class SubmitViewHolder(parent: ViewGroup, private val settings: SurveySubmissionSettings) : AbstractTransactionViewHolder(parent, R.layout.view_survey_transaction_entry_action_submit) {

    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_action_question)
    override val viewAnswer: SurveyTransactionAnswerView by bindView(R.id.survey_transaction_entry_action_answer)
    override val viewInput: SurveyTransactionActionView by lazy { viewInputStub.inflate() as SurveyTransactionActionView }
    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_action_spacer)
    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_action_overlay)

    val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_action_content_stub)

    override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
        super.onRender(value, previous, next)

        when {
            value.isComplete -> {
                viewInput.onSubmit = {}
            }
            else -> {
                // The fallback answer is created once per render, before the handler and both bind
                // branches use it.
                val answer = value.answer ?: SubmissionAnswer(submission = value.submission, question = value.question.id)
                // The confirmation check runs when submit fires, not at render time, so it reads
                // the settings as they are at that moment.
                viewInput.onSubmit = {
                    if (showSubmissionConfirmation()) {
                        SubmissionConfirmationDialog(viewInput.context) { events.accept(TransactionEvent.OnUpdate(it)) }.show()
                    } else {
                        events.accept(TransactionEvent.OnUpdate(it))
                    }

                }
                // copy leaves value.question.response itself untouched; only the bound config
                // carries the replaced hint.
                if (settings.isSurveyPaid) {
                    viewInput.bind(answer, value.question.response.copy(
                            hint = viewInput.context.getString(R.string.submission_confirmation_action_submit)
                    ))
                } else {
                    viewInput.bind(answer, value.question.response)
                }
            }
        }
    }

    /**
     * Both flags are required: a new user on an unpaid survey, or a returning user on a paid one,
     * submits without the dialog.
     */
    private fun showSubmissionConfirmation() = settings.isNewUser && settings.isSurveyPaid

}
