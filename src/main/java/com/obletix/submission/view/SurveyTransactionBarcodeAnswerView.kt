/*
 * bind fills the answer bubble and edit icon from a transaction and then calls the listener;
 * onShowEdit plays a short hint animation; getContentDimensions reports the bubble's box. The
 * indented text and done icon are set up once in init and not touched again in this class.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.obletix.feature.submission.legacy.R
import com.obletix.style.TextStyles
import com.obletix.style.getStyledText
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.TransactionBindView
import com.obletix.submission.view.adapter.TransactionEditView
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.gone

/**
 * Shows a scanned barcode answer as "value (format)", in the same bubble as text answers.
 */
class SurveyTransactionBarcodeAnswerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    MeasuredContentView, TransactionBindView, TransactionEditView {

    private val viewContent: View by bindView(R.id.survey_transaction_answer_content)
    private val viewTextValue: TextView by bindView(R.id.survey_transaction_answer_text_value)
    private val viewTextValueIndented: TextView by bindView(R.id.survey_transaction_answer_text_value_indented)
    private val viewEdit: ImageView by bindView(R.id.survey_transaction_answer_edit)
    private val viewDone: ImageView by bindView(R.id.survey_transaction_answer_done)

    /**
     * Defaults to a no-op until the owner assigns a handler.
     */
    override var onEditClicked: (SurveyTransaction) -> Unit = {}

    /**
     * Read from resources on every access and converted from whole pixels to a float.
     */
    private val iconTranslation: Float
        get() = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_transaction_answer, this, true)
        viewTextValueIndented.gone()
        viewEdit.translationX = iconTranslation
        viewDone.translationX = iconTranslation
    }

    override fun bind(transaction: SurveyTransaction, listener: () -> Unit) {
        // Position is reset on each bind so an offset left by an earlier onShowEdit does not carry
        // over.
        viewContent.translationX = 0f
        // Content clicks reach onEditClicked whether or not the transaction is editable; only the
        // icon reflects editability.
        viewContent.setOnClickListener { onEditClicked(transaction) }
        viewEdit.translationX = iconTranslation
        viewEdit.setBackgroundResource(if (transaction.isEditable) R.drawable.bg_survey_answer_edit else R.drawable.bg_survey_answer_locked)
        viewEdit.setImageResource(if (transaction.isEditable) R.drawable.ic_survey_answer_edit else R.drawable.ic_survey_answer_locked)
        val answer = transaction.answer
        viewContent.gone(answer == null)
        // Example: value "123" with format "EAN" shows "123 (EAN)", a blank format shows "123",
        // and a blank value shows the dimmed skipped text whatever the format.
        viewTextValue.text = when {
            answer == null -> null
            answer.value.isNullOrBlank() -> context.getStyledText(R.string.survey_answer_skipped, TextStyles.dimmed)
            answer.format.isNullOrBlank() -> answer.value
            else -> "${answer.value} (${answer.format})"
        }
        // listener runs only after all fields are set.
        listener()
    }

    /**
     * Slides the answer aside to show the edit icon, then back after 300 ms.
     */
    override fun onShowEdit() {
        // post runs the animation later on the UI thread's queue instead of inside the caller.
        viewContent.post {
            val contentTranslation = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_content_translation).toFloat()
            viewContent.animate().translationX(contentTranslation).withEndAction {
                viewContent.animate().setStartDelay(300).translationX(0f).start()
            }.start()
            viewEdit.animate().translationX(0f).withEndAction {
                viewEdit.animate().setStartDelay(300).translationX(iconTranslation).start()
            }.start()
        }
    }

    /**
     * Arguments go width, height, top, left; top and left are relative to viewContent's parent,
     * and all are 0 before layout.
     */
    override fun getContentDimensions() = MeasuredContentView.ContentDimensions(viewContent.width, viewContent.height, viewContent.top, viewContent.left)
}
