package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.event.TransactionEvent
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.gone
import io.reactivex.Observable

/**
 * Bottom bar of the submission list. For the newest question, when it is optional and still open,
 * it offers a skip that answers the question with an empty answer.
 */
class SurveySubmissionFooterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewSkip: View by bindView(R.id.view_survey_submission_footer_skip)

    private val events = PublishRelay.create<TransactionEvent>()

    private var transaction: SurveyTransaction? = null

    val surveyTransactionEvents: Observable<TransactionEvent>
        get() = events

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_submission_footer, this, true)
        viewSkip.setOnClickListener {
            transaction?.let { events.accept(TransactionEvent.OnUpdate(SubmissionAnswer(it.submission, it.question.id))) }
        }
        collapse()
    }

    fun bind(value: SurveyTransaction) {
        transaction = value.takeIf { isSkippable(it) }
        if (transaction == null) collapse()
    }

    fun expand() {
        gone(transaction == null)
        animate().translationY(0f).start()
    }

    fun collapse() {
        animate().translationY(height.toFloat()).withEndAction { gone() }.start()
    }

    private fun isSkippable(value: SurveyTransaction) = !value.isComplete && !value.question.response.isMandatory &&
            value.question.response.type !in listOf(ResponseType.NONE, ResponseType.ACTION, ResponseType.ACTION_CANCEL,
        ResponseType.ACTION_CANCEL_RATIONALE, ResponseType.ACTION_SUBMIT, ResponseType.ACTION_ACCEPT)
}
