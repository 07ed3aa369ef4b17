/*
 * Shows a two-column grid of image options for one survey answer and turns the chosen options into
 * a SubmissionAnswer passed to onSubmit. The response type picks multi-select or single-select.
 * bind resets the layout and slides the header and list into view. It then builds a select model
 * whose ViewState results feed both the adapter items and the submit button through setViewState.
 * The adapter's item list holds the selection between taps: each tap passes it to the model, and
 * the submit click reads it back. bind needs the view to already sit in a ConstraintLayout parent,
 * because onReset reads that parent's height.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding3.view.detaches
import com.obletix.base.ui.onScrollEvents
import com.obletix.feature.submission.legacy.R
import com.obletix.rxjava.observer.RxObserver
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.InputErrorDialog
import com.obletix.submission.view.WrappingRecyclerView
import com.obletix.submission.view.adapter.ImageOptionListAdapter
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.submission.view.adapter.data.MultiSelectOptionModel
import com.obletix.submission.view.adapter.data.OptionSelectModel
import com.obletix.submission.view.adapter.data.SelectableOption
import com.obletix.submission.view.adapter.data.SingleSelectOptionModel
import com.obletix.submission.view.adapter.data.ViewState
import com.obletix.submission.view.adapter.data.restrictionType
import com.obletix.submission.view.helper.InterceptMoveListener
import com.obletix.submission.view.helper.setCheckboxHeader
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.survey.ResponseType
import com.obletix.ui.bindView
import com.obletix.ui.common.ScrollIndicatorView
import com.obletix.ui.gone

class SurveyTransactionImageCheckboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), MeasuredContentView, SurveyAnswerBindView, SurveySubmitBindView {

    /**
     * Does nothing until a host assigns a handler; the submit click listeners set up in bind call
     * it.
     */
    override var onSubmit: (SubmissionAnswer) -> Unit = {}

    private val viewContent: WrappingRecyclerView by bindView(R.id.survey_transaction_image_checkbox_content)
    private val viewHeader: View by bindView(R.id.survey_transaction_image_checkbox_header)
    private val viewHeaderTitle: TextView by bindView(R.id.survey_transaction_image_checkbox_header_title)
    private val viewOptional: View by bindView(R.id.survey_transaction_image_checkbox_header_optional)
    private val viewSubmit: View by bindView(R.id.survey_transaction_image_checkbox_submit)
    private val viewProgress: View by bindView(R.id.survey_transaction_image_checkbox_progress)
    private val viewEdit: View by bindView(R.id.survey_transaction_image_checkbox_edit)
    private val viewScrollIndicator: ScrollIndicatorView by bindView(R.id.survey_transaction_image_checkbox_indicator)

    private val adapter: ImageOptionListAdapter = ImageOptionListAdapter()
    /**
     * Lazy, so the dimension is read on first measure rather than during construction.
     */
    private val offset = lazy { resources.getDimensionPixelSize(R.dimen.survey_image_multiple_input_content_offset) }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewContent.isNestedScrollingEnabled = false
        // Two columns, so options are laid out in pairs per row.
        viewContent.layoutManager = GridLayoutManager(context, 2)
        viewContent.setHasFixedSize(true)
        viewContent.addOnItemTouchListener(InterceptMoveListener())
        // Stable ids are set before the adapter is attached, because RecyclerView rejects this
        // change once the adapter has registered observers.
        adapter.setHasStableIds(true)
        viewContent.adapter = adapter
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Caps the grid at the offered height minus the offset, for example a 900px spec and a
        // 150px offset give a 750px maxHeight. It is set before super.onMeasure so the cap already
        // applies in this pass.
        viewContent.maxHeight = View.MeasureSpec.getSize(heightMeasureSpec) - offset.value
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in layout preview; the subscription ends by itself when the view detaches.
        if (!isInEditMode) {
            // Show the scroll indicator while the last item is not visible
            viewContent.onScrollEvents
                .takeUntil(detaches())
                .map { it.lastVisible != adapter.getItems().lastIndex }
                .distinctUntilChanged()
                .doOnNext(viewScrollIndicator::toggle)
                .subscribe(RxObserver())
        }
    }

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, isEditMode: Boolean) {
        onReset()
        viewOptional.gone(!config.isMandatory)
        viewEdit.gone(!isEditMode)
        val selectModel = getOptionSelectModel(value, config)
        // Each tap sends the option and the adapter's current items to the model, and the returned
        // state replaces both the items and the submit state.
        adapter.onOptionSelected = { option ->
            val state = selectModel.onOptionSelected(option, adapter.getItems())
            setViewState(state)
        }
        // Runs when a disabled option is tapped; the maximum number of selections fills the
        // message placeholder, so a max of 3 puts 3 into the text.
        adapter.onClickDisabled = {
            val title = context.getString(R.string.survey_checkbox_dialog_title)
            val message = context.getString(R.string.survey_checkbox_dialog_content).format(config.restrictions.multiple.max)
            InputErrorDialog(context, title, message).show()
        }
        // Starts from the stored answer, so earlier choices appear preselected.
        setViewState(selectModel.initialState)
        // IMAGE_CHECKBOX submits every selected id in values; every other type submits only one id
        // in value.
        when(config.type) {
            ResponseType.IMAGE_CHECKBOX -> {
                viewHeaderTitle.setCheckboxHeader(
                    restrictionType = config.restrictions.multiple.restrictionType,
                    restrictions = config.restrictions
                )
                viewSubmit.setOnClickListener {
                    // Keeps adapter order and yields an empty list when nothing is selected.
                    val selected = adapter.getItems()
                        .filter(SelectableOption::isSelected)
                        .map(SelectableOption::option)
                        .map(ResponseOption::id)
                    onSubmit(value.copy(values = selected))
                }
            }
            else -> {
                viewHeaderTitle.setText(R.string.survey_radio_select)
                viewSubmit.setOnClickListener {
                    // Yields null when nothing is selected.
                    val selected = adapter.getItems()
                        .firstOrNull(SelectableOption::isSelected)
                        ?.option
                        ?.id
                    onSubmit(value.copy(value = selected))
                }
            }
        }
    }

    private fun setViewState(state: ViewState) {
        adapter.set(state.options)
        setSubmitState(state.isSubmitEnabled)
    }

    private fun getOptionSelectModel(value: SubmissionAnswer, config: ResponseConfig): OptionSelectModel {
        return when(config.type) {
            // A null values list starts multi-select with nothing chosen.
            ResponseType.IMAGE_CHECKBOX -> MultiSelectOptionModel(value.values ?: emptyList(), config)
            else -> SingleSelectOptionModel(value.value, config)
        }
    }

    /**
     * Size comes from the grid, while top and left come from this view's position in its parent.
     */
    override fun getContentDimensions(): MeasuredContentView.ContentDimensions {
        return MeasuredContentView.ContentDimensions(
            width = viewContent.width,
            height = viewContent.height,
            top = this.top,
            left = this.left
        )
    }

    private fun onReset() {
        viewProgress.gone()
        // Header and list are pushed down by the parent's height, below the visible area, so
        // onShowList can animate them up to 0. The cast throws if the parent is not a
        // ConstraintLayout.
        viewHeader.translationY = (parent as ConstraintLayout).height.toFloat()
        viewContent.translationY = (parent as ConstraintLayout).height.toFloat()
        // Submit and progress jump to 0 at once, and their new animation to 0 replaces any
        // translation animation still running on them.
        viewSubmit.translationY = 0f
        viewProgress.translationY = 0f
        viewSubmit.animate().translationY(0f).start()
        viewProgress.animate().translationY(0f).start()
        onShowList()
    }

    private fun onShowList() {
        viewHeader.animate().translationY(0f).start()
        viewContent.animate().translationY(0f).start()
    }

    private fun setSubmitState(isEnabled: Boolean) {
        // The background is changed together with isEnabled, so the dimmed look matches the
        // disabled state.
        viewSubmit.isEnabled = isEnabled
        viewSubmit.setBackgroundResource(
            if (isEnabled) R.drawable.bg_submit
            else R.drawable.bg_round_dimmed
        )
    }
}
