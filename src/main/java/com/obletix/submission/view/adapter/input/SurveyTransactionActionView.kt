/*
 * Chooses one of two buttons on each bind: ACTION_ACCEPT shows the alternative button inside its
 * holder, and every other type shows the main action button. Each path hides the other path's
 * view, clears its click listener and labels its own button with config.hint. A tap disables that
 * button, shows the progress view and calls onSubmit at once with the answer's value replaced by
 * the hint. Content dimensions always come from the main action button.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseType
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible

/**
 * View for submitting non user generated responses
 */
class SurveyTransactionActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), MeasuredContentView, SurveyAnswerBindView, SurveySubmitBindView {

    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    // region - Views
    private val viewProgress: View by bindView(R.id.survey_transaction_action_progress)
    private val viewAction: TextView by bindView(R.id.survey_transaction_action_action)

    /**
     * Visibility is toggled on this holder; the default path hides only the holder, not the
     * alternative text inside it.
     */
    private val viewAlternativeHolder: View by bindView(R.id.survey_transaction_action_alternative_holder)
    private val viewAlternative: TextView by bindView(R.id.survey_transaction_action_alternative)
    // endregion

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, isEditMode: Boolean) {
        // Reset first so a view rebound after a tap does not keep showing progress.
        viewProgress.gone()

        // For example, a config of type ACTION_ACCEPT takes the alternative path; any other type,
        // whatever it is, takes the default path.
        when (config.type) {
            ResponseType.ACTION_ACCEPT -> onBindAlternative(value, config)
            else -> onBindDefault(value, config)
        }
    }

    private fun onBindAlternative(value: SubmissionAnswer, config: ResponseConfig) {
        viewAction.gone()
        // Clearing the listener keeps a hidden button from submitting an answer captured by an
        // earlier bind.
        viewAction.setOnClickListener(null)

        viewAlternative.visible()
        // Both are made visible because the default path hides only the holder.
        viewAlternativeHolder.visible()
        viewAlternative.text = config.hint
        viewAlternative.isEnabled = true
        viewAlternative.setOnClickListener {
            viewAlternative.isEnabled = false
            viewProgress.visible()
            onSubmit(value.copy(value = config.hint))
        }
    }

    private fun onBindDefault(value: SubmissionAnswer, config: ResponseConfig) {
        viewAlternativeHolder.gone()
        viewAlternative.setOnClickListener(null)

        viewAction.visible()
        viewAction.text = config.hint
        viewAction.isEnabled = true
        viewAction.setOnClickListener {
            // The label is cleared so only the progress view shows while the submission runs.
            viewAction.text = ""
            viewAction.isEnabled = false
            viewProgress.visible()
            onSubmit(value.copy(value = config.hint))
        }
    }

    /**
     * Measured from the main action button even on the ACTION_ACCEPT path, where that button is
     * hidden.
     */
    override fun getContentDimensions(): MeasuredContentView.ContentDimensions {
        return MeasuredContentView.ContentDimensions(
            viewAction.width,
            viewAction.height,
            viewAction.top,
            viewAction.left
        )
    }
}
