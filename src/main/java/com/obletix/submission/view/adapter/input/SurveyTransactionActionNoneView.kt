/*
 * Binds one action button whose label is the config hint, or a string resource when the hint is
 * blank. A tap disables the button and posts a 150 ms delayed call to onSubmit on this view. That
 * call passes a copy of the answer whose value is the hint. Content dimensions come from the
 * button alone.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseConfig
import com.obletix.ui.bindView

/**
 * View for displaying a "none" option where the user has to manually submit the response
 */
class SurveyTransactionActionNoneView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
    : ConstraintLayout(context, attrs), MeasuredContentView, SurveyAnswerBindView, SurveySubmitBindView {

    /**
     * Starts as a no-op, so taps before a host assigns it submit nothing.
     */
    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    // region - Views
    internal val viewAction: TextView by bindView(R.id.survey_transaction_action_none_button)
    // endregion

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, isEditMode: Boolean) {
        // Re-enabled on every bind because a tap leaves it disabled, and a rebound view would
        // otherwise stay inert.
        viewAction.isEnabled = true

        if (config.hint.isNotBlank()) {
            viewAction.text = config.hint
        } else {
            viewAction.setText(R.string.survey_none_action)
        }

        // Replaced on each bind, so the closure captures the current answer and config rather than
        // earlier ones.
        viewAction.setOnClickListener {
            // Disabling before posting stops extra taps during the delay from queuing more
            // submissions.
            viewAction.isEnabled = false
            // Submit after a short delay
            postDelayed({
                // The submitted value is always config.hint, even when the button showed the
                // fallback string.
                onSubmit(value.copy(value = config.hint))
            }, 150)
        }
    }

    override fun getContentDimensions(): MeasuredContentView.ContentDimensions {
        return MeasuredContentView.ContentDimensions(
            viewAction.width,
            viewAction.height,
            viewAction.top,
            viewAction.left
        )
    }
}
