/*
 * Binds the checkbox-entry layout into the shared transaction holder, passing the height stream
 * through. It adds no render logic of its own. Its input is a SurveyTransactionDummyView inflated
 * from a stub.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.SurveyTransactionAnswerView
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.submission.view.adapter.input.SurveyTransactionDummyView
import com.obletix.ui.bindView
import io.reactivex.Observable

class CheckboxViewHolder(
    parent: ViewGroup,
    onHeightChanged: Observable<Int>
) : AbstractTransactionViewHolder(
    parent = parent,
    layoutId = R.layout.view_survey_transaction_entry_checkbox,
    onHeightChanged = onHeightChanged
) {

    override val viewQuestion: SurveyTransactionQuestionView by bindView(R.id.survey_transaction_entry_checkbox_question)

    override val viewAnswer: SurveyTransactionAnswerView by bindView(R.id.survey_transaction_entry_checkbox_answer)

    /**
     * The stub is inflated on the first read of this property. This class never reads it itself,
     * so when inflation happens depends on the base class, and the lazy wrapper keeps
     * ViewStub.inflate to one call.
     */
    override val viewInput: SurveyTransactionDummyView by lazy { viewInputStub.inflate() as SurveyTransactionDummyView }

    override val viewSpacer: View by bindView(R.id.survey_transaction_entry_checkbox_spacer)

    override val viewOverlay: View by bindView(R.id.survey_transaction_entry_checkbox_overlay)

    private val viewInputStub: ViewStub by bindView(R.id.survey_transaction_entry_checkbox_content_stub)
}
