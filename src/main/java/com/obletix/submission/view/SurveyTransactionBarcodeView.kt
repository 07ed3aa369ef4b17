/*
 * Binds a barcode question's input. The camera button calls onCameraClick, and for optional
 * questions a skip link submits a copy of the answer with format and value set to null. The host
 * sets onSubmit, a no-op until then, and onCameraClick, which does nothing while null.
 * getContentDimensions reports the camera button's size and its position within its parent.
 */
package com.obletix.submission.view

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
import com.obletix.ui.bindView
import com.obletix.ui.gone

/**
 * Barcode input: the scan button asks for the scanner, skip submits the answer without a barcode.
 */
class SurveyTransactionBarcodeView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    MeasuredContentView, SurveyAnswerBindView, SurveySubmitBindView {

    /**
     * Each child is looked up on first use, after the layout has been inflated into this view.
     */
    private val viewCamera: View by bindView(R.id.survey_transaction_barcode_camera)
    private val viewSkip: TextView by bindView(R.id.survey_transaction_barcode_skip)
    private val viewOptional: View by bindView(R.id.survey_transaction_barcode_optional)
    private val viewEdit: View by bindView(R.id.survey_transaction_barcode_edit)

    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    var onCameraClick: (() -> Unit)? = null

    override fun bind(input: SubmissionAnswer, config: ResponseConfig, animate: Boolean) {
        // Read at click time, so a handler set after bind still applies.
        viewCamera.setOnClickListener { onCameraClick?.invoke() }
        // Mandatory questions hide both the optional tag and the skip link, so this view then has
        // no way to submit without a barcode.
        viewOptional.gone(config.isMandatory)
        // The edit element shows only when bind is called with animate true.
        viewEdit.gone(!animate)
        viewSkip.gone(config.isMandatory)
        viewSkip.setOnClickListener { onSubmit(input.copy(format = null, value = null)) }
    }

    override fun getContentDimensions() = MeasuredContentView.ContentDimensions(viewCamera.width, viewCamera.height, viewCamera.top, viewCamera.left)
}
