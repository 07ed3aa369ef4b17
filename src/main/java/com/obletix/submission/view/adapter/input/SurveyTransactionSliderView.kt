/*
 * Renders a survey question as a stepped slider: a SeekBar whose positions map to the configured
 * response options, a row of option labels and a row of tick markers sized with matching weights,
 * plus submit and skip controls. bind rebuilds the labels and markers, wires the seek bar
 * listener, and presets the slider from the stored answer or the configured default. Every slider
 * selection goes through onSliderProgressSelect, which highlights the matching label and re-arms
 * the submit button with a copy of the answer carrying the chosen option id. Answers leave this
 * view only through the onSubmit callback, which the host assigns.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.obletix.feature.submission.legacy.R
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.InputErrorDialog
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.submission.view.helper.SliderListener
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.ui.bindView
import com.obletix.ui.gone

class SurveyTransactionSliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    MeasuredContentView,
    SurveyAnswerBindView,
    SurveySubmitBindView {

    private val viewLabels: LinearLayout by bindView(this, R.id.survey_transaction_slider_labels)
    private val viewMarkers: LinearLayout by bindView(this, R.id.survey_transaction_slider_markers)
    private val viewSeekBar: SeekBar by bindView(this, R.id.survey_transaction_slider_seekbar)
    private val viewSubmit: ImageView by bindView(this, R.id.survey_transaction_slider_submit)
    private val viewSkip: TextView by bindView(this, R.id.survey_transaction_slider_skip)
    private val viewOptional: View by bindView(this, R.id.survey_transaction_slider_header_optional)
    private val viewEdit: View by bindView(this, R.id.survey_transaction_slider_edit)
    /**
     * Middle cells weigh 1 and edge cells 0.5, so n cells sum to n-1 units and each cell's anchor
     * lands on a seek bar stop: with 3 options, 0.5+1+0.5 puts the start, centre and end anchors
     * at 0, 1 and 2 units. Each of these lazy instances is shared by every label and marker.
     */
    private val middleViewParams by lazy { LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f) }
    private val edgeViewParams by lazy { LinearLayout.LayoutParams(0, WRAP_CONTENT, 0.5f) }
    private val colorLabelSelected by lazy { ContextCompat.getColor(context, R.color.colorAction) }
    private val colorLabelNotSelected by lazy { ContextCompat.getColor(context, R.color.colorTextPrimary) }

    /**
     * Reports the marker row's size and its top-left position within this layout, so callers can
     * line content up with the tick row.
     */
    override fun getContentDimensions(): MeasuredContentView.ContentDimensions = viewMarkers.let {
            MeasuredContentView.ContentDimensions(it.width, it.height, it.top, it.left)
        }

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, isEditMode: Boolean) {
        viewOptional.gone(config.isMandatory)

        viewSkip.run {
            gone(config.isMandatory)
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener {
                // Skipping submits the same answer with its value cleared rather than leaving the
                // question unanswered.
                onSubmit(value.copy(value = null))
            }
        }
        viewEdit.gone(!isEditMode)

        val options: List<ResponseOption> = config.options
        viewSeekBar.run {
            // Each option step spans 100 progress units and integer division maps progress back to
            // an option: with 4 options max is 300, progress 0 to 99 selects option 0, 250 selects
            // option 2, and only 300 selects option 3.
            max = (options.size - 1) * ANSWER_MULTIPLIER
            setOnSeekBarChangeListener(
                SliderListener { progress ->
                    onSliderProgressSelect(
                        value,
                        options[progress / ANSWER_MULTIPLIER]
                    )
                }
            )
        }

        // Show/add labels and markers
        setupSeekBarLabels(config)
        setupSeekBarMarkers(options.size)

        // Pre-populate and update the seek bar according to the set value
        val targetId = value.value ?: config.optionsRestrictions.default
        val defaultOptionIndex = options.indexOfFirst { it.id == targetId }
        if (defaultOptionIndex >= 0) {
            viewSeekBar.progress = defaultOptionIndex * ANSWER_MULTIPLIER
            onSliderProgressSelect(value,
                options[defaultOptionIndex],
                isEnabled = !config.isMandatory || isEditMode)
        } else {
            viewSeekBar.progress = 0
            // With no matching option the slider sits at the first stop with no label highlighted,
            // and submit carries the answer unchanged, enabled only for non-mandatory questions.
            setSubmitState(!config.isMandatory, value)
        }
    }

    private fun onSliderProgressSelect(
        answer: SubmissionAnswer,
        option: ResponseOption,
        isEnabled: Boolean = true
    ) {
        viewLabels.run {
            for (index in 0 until childCount) {
                getChildAt(index).run {
                    if (this is TextView) {
                        // Selection is matched by label text, not by id, so options sharing a
                        // label would both be highlighted.
                        setTextColor(
                            if (text == option.label) colorLabelSelected
                            else colorLabelNotSelected
                        )
                    }
                }
            }
        }
        setSubmitState(isEnabled, answer.copy(value = option.id))
    }

    private fun setupSeekBarLabels(config: ResponseConfig) {
        viewLabels.removeAllViews()

        // An empty visible list means every option gets a label, while markers are always built
        // for the full option count passed from bind.
        val visibleOptions = config.optionsRestrictions.visible
        val options = config.options.filter {
            visibleOptions.isEmpty() || visibleOptions.contains(it.id)
        }

        options.forEachIndexed { index, option ->
            viewLabels.addView(
                getLabelView(index, options.size, option.label))
        }
    }

    private fun getLabelView(index: Int, listSize: Int, text: String) =
        (LayoutInflater.from(context)
            .inflate(R.layout.view_slider_label, viewLabels, false) as TextView).apply {
            when {
                index == 0 && listSize > 1 -> {
                    gravity = Gravity.START
                    layoutParams = edgeViewParams
                }
                // With a single option the first branch fails on listSize > 1, so the lone label
                // is end-aligned with edge weight.
                index == listSize - 1 -> {
                    gravity = Gravity.END
                    layoutParams = edgeViewParams
                }
                else -> {
                    gravity = Gravity.CENTER
                    layoutParams = middleViewParams
                }
            }
            this.text = text
        }

    private fun setupSeekBarMarkers(optionsCount: Int) {
        viewMarkers.removeAllViews()
        for (i in 0 until optionsCount) {
            viewMarkers.addView(createMarkerView(i, optionsCount))
        }
    }

    private fun createMarkerView(index: Int, listSize: Int): View {
        val markerView = inflateMarkerView()

        // Adjust the layout
        val viewTick = markerView.findViewById<View>(R.id.view_slider_marker_tick)!!
        // Tick gravity is changed only for the two edge markers; middle ticks keep the gravity
        // from the marker layout.
        when {
            index == 0 && listSize > 1 -> {
                (viewTick.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.START
                markerView.layoutParams = edgeViewParams
            }
            index == listSize - 1 -> {
                (viewTick.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.END
                markerView.layoutParams = edgeViewParams
            }
            else -> markerView.layoutParams = middleViewParams
        }

        return markerView
    }

    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    /**
     * Shows the dialog only for a non-null message; a null error does nothing.
     */
    fun error(error: String?) =
        error?.let {
            InputErrorDialog(
                context,
                context.getString(R.string.survey_error_dialog_title),
                it
            ).show()
        }

    private fun inflateMarkerView(): View =
        LayoutInflater.from(context)
            .inflate(R.layout.view_slider_marker, viewMarkers, false).also {
                // These parameters are a placeholder that createMarkerView replaces according to
                // the marker's position.
                it.layoutParams = middleViewParams
            }

    /**
     * Clearing the listener when disabled keeps a click from submitting an answer captured by an
     * earlier selection.
     */
    private fun setSubmitState(isEnabled: Boolean, answer: SubmissionAnswer) = viewSubmit.run {
        this.isEnabled = isEnabled
        setBackgroundResource(
            if (isEnabled) R.drawable.bg_submit
            else R.drawable.bg_round_dimmed
        )
        if (isEnabled) {
            setOnClickListener { onSubmit(answer) }
        } else {
            setOnClickListener(null)
        }
    }

    companion object {
        /**
         * Scales option indices into seek bar progress and back, as used in bind.
         */
        private const val ANSWER_MULTIPLIER = 100
    }
}
