/*
 * Edits one survey answer as a text field whose keyboard and accepted characters follow the
 * response type, with a submit button and a progress indicator. `bind` sets up the field, the
 * optional marker and the click handler. The text watcher, attached only while the view is in a
 * window, keeps the submit button's enabled state and background in step with the text. Numeric
 * answers with decimals are shown in the device locale, and `format` and `parse` convert them to
 * and from UK format on submit and bind.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.obletix.base.ui.listener.SimpleTextChangedListener
import com.obletix.feature.hideKeyboard
import com.obletix.feature.showKeyboard
import com.obletix.feature.submission.legacy.R
import com.obletix.log.Logger
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.InputErrorDialog
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseRestrictions
import com.obletix.survey.ResponseType
import com.obletix.survey.ResponseType.NUMERIC
import com.obletix.survey.ResponseType.PASSWORD
import com.obletix.survey.ResponseType.TEXTAREA
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.invisible
import com.obletix.ui.isVisible
import com.obletix.ui.visible
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class SurveyTransactionTextView
constructor(context: Context, attributes: AttributeSet) : ConstraintLayout(context, attributes), MeasuredContentView, SurveyAnswerBindView, SurveySubmitBindView {
    // No-op until a caller assigns it; the submit click invokes it with a copy of the bound
    // answer.
    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    private val viewValue by bindView<AppCompatEditText>(R.id.survey_transaction_text_value)
    private val viewContent by bindView<TextInputLayout>(R.id.survey_transaction_text_content)
    private val viewProgress by bindView<View>(R.id.survey_transaction_text_progress)
    private val viewOptional by bindView<View>(R.id.survey_transaction_text_optional)
    private val viewSubmit by bindView<View>(R.id.survey_transaction_text_submit)
    private val viewEdit by bindView<View>(R.id.survey_transaction_text_edit)

    // Lazy so that the same watcher instance is added on attach and removed on detach.
    private val onTextChangedListener: TextWatcher by lazy {
        SimpleTextChangedListener { onTextChanged(it) }
    }

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, isEditMode: Boolean) {
        viewValue.isEnabled = true
        viewValue.hint = config.hint
        viewEdit.gone(!isEditMode)

        when (config.type) {
            NUMERIC -> {
                // Numeric answers restrict keys through a key listener rather than setting an
                // input type.
                val accepted = getAcceptedCharacters(config.restrictions.numeric)
                viewValue.keyListener = DigitsKeyListener.getInstance(accepted)
            }
            else -> viewValue.inputType = config.type.toInputType()
        }

        viewOptional.gone(config.isMandatory)
        // Runs after the optional marker is set because `onTextChanged` reads its visibility; an
        // empty optional answer therefore starts with submit enabled.
        onTextChanged(value.value ?: "")
        viewValue.setText(value.value?.let { parse(it, config) })

        viewSubmit.visible()
        viewProgress.gone()

        // Disables the field and swaps the button for the progress indicator; only a later `bind`
        // restores them.
        viewSubmit.setOnClickListener {
            viewValue.hideKeyboard()
            viewValue.isEnabled = false
            viewSubmit.invisible()
            viewProgress.visible()
            onSubmit(value.copy(value = format(viewValue.text.toString(), config)))
        }

        viewValue.showKeyboard()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Syncs the submit state with text that may have been set while detached, before the
        // watcher starts reporting changes.
        onTextChangedListener.afterTextChanged(viewValue.text)
        viewValue.addTextChangedListener(onTextChangedListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewValue.removeTextChangedListener(onTextChangedListener)
    }

    override fun getContentDimensions(): MeasuredContentView.ContentDimensions {
        return MeasuredContentView.ContentDimensions(
            height = viewContent.height,
            width = viewContent.width,
            top = viewContent.top,
            left = viewContent.left
        )
    }

    private fun onTextChanged(value: String) {
        // Blank text such as "  " disables submit unless the optional marker is visible.
        viewSubmit.isEnabled = value.isNotBlank() || viewOptional.isVisible
        viewSubmit.setBackgroundResource(if (viewSubmit.isEnabled) R.drawable.bg_submit else R.drawable.bg_round_dimmed)
    }

    // Does nothing for a null message; otherwise shows a dialog with a fixed title.
    fun error(error: String?) = error?.let {
        val title: String = context.getString(R.string.survey_error_dialog_title)
        val dialog = InputErrorDialog(context, title, it)
        dialog.show()
    }

    private fun ResponseType.toInputType() = when (this) {
        TEXTAREA -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        PASSWORD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        else -> InputType.TYPE_CLASS_TEXT
    }

    // Builds the set of characters the numeric key listener accepts, taking decimal and grouping
    // separators from the default locale.
    private fun getAcceptedCharacters(config: ResponseRestrictions.Numeric): String {
        val digits = "0123456789"
        val allowsNegatives = "-$digits"

        // A missing minimum is treated as allowing negatives; a min of 0 or 5 gives digits only.
        val negative = config.min?.let { it.toFloat() < 0 } ?: true
        val prefix = if (negative) allowsNegatives else digits

        // With decimals of 0 the result is just the digit prefix, for example "-0123456789" when
        // negatives are allowed.
        return if (config.decimals > 0) {
            val decimal = DecimalFormatSymbols.getInstance()
            prefix + decimal.decimalSeparator + decimal.groupingSeparator
        } else prefix
    }

    // Converts a decimal typed in the device locale to the UK format that is submitted
    private fun format(value: String, config: ResponseConfig): String = when {
        // Non-numeric and whole-number answers pass through unchanged.
        config.type != NUMERIC -> value
        config.restrictions.numeric.decimals <= 0 -> value
        else -> try {
            // Reads the number with the device locale and writes it with UK symbols; the default
            // format groups thousands, so 1234.5 becomes "1,234.5".
            val parse = DecimalFormat.getInstance().parse(value)
            DecimalFormat.getInstance(Locale.UK).format(parse)
        } catch (exception: Throwable) {
            Logger.e(exception)
            value
        }
    }

    // Converts a stored UK-format decimal back to the device locale for display
    private fun parse(value: String, config: ResponseConfig): String = when {
        config.type != NUMERIC -> value
        config.restrictions.numeric.decimals <= 0 -> value
        else -> try {
            // Mirror of `format`: reads the stored value with UK symbols and displays it with
            // device-locale symbols.
            val parse = DecimalFormat.getInstance(Locale.UK).parse(value)
            DecimalFormat.getInstance().format(parse)
        } catch (exception: Throwable) {
            // If parsing fails, the error is logged and the stored text is shown unchanged.
            Logger.e(exception)
            value
        }
    }
}
