/*
 * Renders a barcode question whose input view is inflated from a stub and enabled only while the
 * transaction is incomplete. While it is open, typed submissions become update events and camera
 * taps become barcode requests tagged with the question id. Once it is complete, both callbacks
 * are reset, so handlers set for an earlier transaction no longer emit. The height stream is
 * passed through to the base holder.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.view.SurveyTransactionBarcodeAnswerView
import com.obletix.submission.view.SurveyTransactionBarcodeView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import io.reactivex.Observable

class BarcodeViewHolder(
    parent: ViewGroup,
    onHeightChanged: Observable<Int>
) : AbstractTransactionViewHolder(
    parent = parent,
    layoutId = R.layout.view_survey_transaction_entry_barcode,
    onHeightChanged = onHeightChanged
) {

    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_barcode_question)

    override val viewAnswer: SurveyTransactionBarcodeAnswerView by bindView(R.id.survey_transaction_entry_barcode_answer)

    /**
     * ViewStub.inflate can run only once, because the stub leaves its parent, so the lazy wrapper
     * makes sure it runs a single time, on the first read of viewInput.
     */
    override val viewInput: SurveyTransactionBarcodeView by lazy { viewInputStub.inflate() as SurveyTransactionBarcodeView }

    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_barcode_spacer)

    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_barcode_overlay)

    private val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_barcode_content_stub)

    /**
     * Both branches touch viewInput, so the first render of this holder inflates the stub even for
     * a completed transaction.
     */
    override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
        super.onRender(value, previous, next)
        if (!value.isComplete) {
            viewInput.onSubmit = { events.accept(TransactionEvent.OnUpdate(it)) }
            // The lambda captures this render's value, so the requested barcode is tied to the
            // question shown at bind time.
            viewInput.onCameraClick = { events.accept(TransactionEvent.OnGetBarcode(value.question.id)) }
            // With no stored answer, an empty SubmissionAnswer for this submission and question id
            // is bound instead of null.
            viewInput.bind(value.answer ?: SubmissionAnswer(value.submission, value.question.id), value.question.response, value.isInEditMode)
        } else {
            // A no-op stands in for onSubmit, while onCameraClick is cleared to null.
            viewInput.onSubmit = {}
            viewInput.onCameraClick = null
        }
    }
}
