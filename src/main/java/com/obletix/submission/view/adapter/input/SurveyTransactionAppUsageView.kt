/*
 * Shows a list of content with two buttons. Their labels and submitted ids come from the first two
 * config options. When either option is missing, a fixed literal option is used in its place.
 * Either tap calls onSubmit right away with a copy of the answer whose value is that option's id.
 * The buttons are never disabled, so each tap submits again. Content dimensions report the list
 * view's bounds.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.ui.bindView

/**
 * Shows app usage content and lets the user agree or disagree.
 */
class SurveyTransactionAppUsageView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : ConstraintLayout(context, attrs), MeasuredContentView, SurveyAnswerBindView, SurveySubmitBindView {

    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    // region - Views
    private val viewContent: RecyclerView by bindView(R.id.survey_transaction_app_usage)
    private val viewAgree: MaterialButton by bindView(R.id.survey_transaction_app_usage_agree)
    private val viewDisagree: MaterialButton by bindView(R.id.survey_transaction_app_usage_disagree)
    // endregion

    override fun getContentDimensions(): MeasuredContentView.ContentDimensions {
        // The bounds are those of the list, not of the whole layout or its buttons.
        return MeasuredContentView.ContentDimensions(
            viewContent.width,
            viewContent.height,
            viewContent.top,
            viewContent.left
        )
    }

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, isEditMode: Boolean) {
        // With an empty options list both buttons use fallbacks; with exactly one option, only the
        // disagree button falls back.
        val agree = config.options.getOrNull(0) ?: ResponseOption("agree", "-")
        viewAgree.text = agree.label
        viewAgree.setOnClickListener {
            // The id is resolved once at bind time; changes to config after binding do not reach
            // this listener.
            onSubmit(value.copy(value = agree.id))
        }

        val disagree = config.options.getOrNull(1) ?: ResponseOption("disagree", "-")
        viewDisagree.text = disagree.label
        viewDisagree.setOnClickListener {
            onSubmit(value.copy(value = disagree.id))
        }
    }
}
