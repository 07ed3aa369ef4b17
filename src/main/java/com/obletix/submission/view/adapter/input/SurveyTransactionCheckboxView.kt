/*
 * Shows a survey question's options as a list: multiple choice for checkbox questions and single
 * choice for every other type, plus a free-text "other" entry. bind() resets the view and picks an
 * option model by response type. It then routes adapter clicks and the other-input buttons through
 * that model. Each returned ViewState goes through setViewState, which redraws the list and the
 * submit button and can open the other input. Submit copies the bound answer with the selected ids
 * and passes it to onSubmit. While the view is attached, two Rx streams ended by detach drive the
 * scroll indicator and the confirm button.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.obletix.feature.hideKeyboard
import com.obletix.feature.showKeyboard
import com.obletix.feature.submission.legacy.R
import com.obletix.rxjava.observer.RxObserver
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.InputErrorDialog
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.OptionListAdapter
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.submission.view.adapter.data.MultiSelectOptionModel
import com.obletix.submission.view.adapter.data.OptionSelectModel
import com.obletix.submission.view.adapter.data.SingleSelectOptionModel
import com.obletix.submission.view.adapter.data.ViewState
import com.obletix.submission.view.adapter.data.restrictionType
import com.obletix.submission.view.helper.InterceptMoveListener
import com.obletix.submission.view.helper.RecyclerViewHelper
import com.obletix.submission.view.helper.RecyclerViewPostScrollObservable
import com.obletix.submission.view.helper.setCheckboxHeader
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseType
import com.obletix.ui.bindView
import com.obletix.ui.common.ScrollIndicatorView
import com.obletix.ui.gone
import com.obletix.ui.visible

class SurveyTransactionCheckboxView @JvmOverloads constructor(context: Context, attrs: AttributeSet)
  : ConstraintLayout(context, attrs), MeasuredContentView, SurveyAnswerBindView, SurveySubmitBindView {
  /**
   * Defaults to a no-op until the owner assigns a handler; both submit lambdas below forward to
   * it.
   */
  override var onSubmit: (SubmissionAnswer) -> Unit = {}

  private val viewContent: RecyclerView by bindView(R.id.survey_transaction_checkbox_content)
  private val viewHeader: View by bindView(R.id.survey_transaction_checkbox_header)
  private val viewHeaderTitle: TextView by bindView(R.id.survey_transaction_checkbox_header_title)
  private val viewHeaderOptional: View by bindView(R.id.survey_transaction_checkbox_header_optional)
  private val viewCloseOther: TextView by bindView(R.id.survey_transaction_checkbox_other_close)
  private val viewOtherValue: AppCompatEditText by bindView(R.id.survey_transaction_checkbox_other_value)
  private val viewOtherConfirm: View by bindView(R.id.survey_transaction_checkbox_other_confirm)
  private val viewSubmit: View by bindView(R.id.survey_transaction_checkbox_submit)
  private val viewProgress: View by bindView(R.id.survey_transaction_checkbox_progress)
  private val viewEdit: View by bindView(R.id.survey_transaction_checkbox_edit)
  private val viewScrollIndicator: ScrollIndicatorView by bindView(R.id.survey_transaction_checkbox_indicator)
  private val otherGroup: Group by bindView(R.id.survey_transaction_checkbox_other_group)

  private val adapter = OptionListAdapter()
  /**
   * Lazy, so the helper is created only after the bound list view is first needed.
   */
  private val helper: RecyclerViewHelper by lazy { RecyclerViewHelper(viewContent)}
  /**
   * Sets value to the id of the first selected item, or null when nothing is selected. The
   * progress indicator is shown before forwarding and is hidden again only by onReset.
   */
  private val singleSelectOnSubmit: (SubmissionAnswer) -> Unit = {
    viewProgress.visible()
    onSubmit(it.copy(value = adapter.items.find { it.isSelected }?.id))
  }

  /**
   * Sets values to the ids of all selected items in list order, or an empty list when none are
   * selected.
   */
  private val multiSelectOnSubmit: (SubmissionAnswer) -> Unit = {
    viewProgress.visible()
    onSubmit(it.copy(values = adapter.items.filter { it.isSelected }
      .map { it.id }))
  }

  /**
   * Reports the list's size and its offset inside this layout, since top and left are relative to
   * the parent.
   */
  override fun getContentDimensions(): MeasuredContentView.ContentDimensions {
    return MeasuredContentView.ContentDimensions(
        viewContent.width,
        viewContent.height,
        viewContent.top,
        viewContent.left
    )
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    viewContent.let {
      val layoutManager = LinearLayoutManager(context).apply {
        isAutoMeasureEnabled = false
      }

      it.isNestedScrollingEnabled = false
      it.setHasFixedSize(true)
      it.addOnItemTouchListener(InterceptMoveListener())
      it.adapter = adapter
      it.layoutManager = layoutManager
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    // Skips the Rx wiring in the layout preview.
    if (!isInEditMode) {
      RecyclerViewPostScrollObservable(viewContent)
          .takeUntil(detaches())
          .map {
            // Emits true while the last item is not visible. For example, with 6 items and the
            // last visible position at 3 it emits true; at position 5 it emits false.
            // distinctUntilChanged toggles the indicator only when this value flips.
            helper.getLastVisibleItem().position != adapter.items.lastIndex
          }
          .distinctUntilChanged()
          .doOnNext {
            viewScrollIndicator.toggle(it)
          }
          .subscribe(RxObserver())

      // A null editable counts as empty text, so the confirm button is enabled and highlighted
      // only once at least one character is typed.
      viewOtherValue.afterTextChangeEvents()
          .takeUntil(detaches())
          .doOnNext {
            (it.editable?.toString() ?: "").let {
              viewOtherConfirm.isEnabled = it.isNotEmpty()
              viewOtherConfirm.setBackgroundResource(if (it.isNotEmpty()) {
                R.drawable.bg_round_submit_blue
              } else {
                R.drawable.bg_round_dimmed
              })
            }
          }
          .subscribe(RxObserver())
    }
  }

  override fun bind(value: SubmissionAnswer, config: ResponseConfig, isEditMode: Boolean) {
    // Runs first so that state left from an earlier bind is cleared before the new answer is
    // shown: progress, an open other input, faded header alpha, running animations and enabled
    // buttons.
    onReset()
    viewHeaderOptional.gone(config.isMandatory)
    viewEdit.gone(!isEditMode)
    val model = getOptionSelectModel(value, config)
    setViewState(model.initialState)

    // These callbacks are replaced on each bind so they use the current model. Each one feeds the
    // adapter's current items to the model and applies the state it returns.
    adapter.onOptionSelected = {
      setViewState(model.onOptionSelected(it, adapter.items))
    }

    adapter.onOtherSelected = {
      setViewState(model.onOtherOptionSelected(it.isSelected, adapter.items))
    }

    adapter.onClickDisabled = {
      val title = context.getString(R.string.survey_checkbox_dialog_title)
      val content = context.getString(R.string.survey_checkbox_dialog_content)
      InputErrorDialog(context, title, String.format(content, config.restrictions.multiple.max)).show()
    }

    viewOtherConfirm.setOnClickListener {
      hideKeyboard(this@SurveyTransactionCheckboxView)
      // Applies the typed text through the model, then returns to the option list.
      setViewState(model.onOtherValue(viewOtherValue.text.toString(), adapter.items))
      showContentList()
    }

    val label = if (config.otherLabel.isNotBlank()) {
      config.otherLabel
    } else {
      resources.getString(R.string.survey_other)
    }

    viewCloseOther.text = label
    // Closing deselects the other option through the model and returns to the list without
    // applying the typed text.
    viewCloseOther.setOnClickListener {
      hideKeyboard(this@SurveyTransactionCheckboxView)
      setViewState(model.onOtherOptionSelected(false, adapter.items))
      showContentList()
    }

    // Uses the same type split as getOptionSelectModel, so the header and the submit lambda match
    // the model in use.
    when (config.type) {
      ResponseType.CHECKBOX -> {
        viewHeaderTitle.setCheckboxHeader(config.restrictions.multiple.restrictionType,
            config.restrictions)
        viewSubmit.setOnClickListener {
          multiSelectOnSubmit.invoke(value)
        }
      }
      else -> {
        viewHeaderTitle.setText(R.string.survey_radio_select)
        viewSubmit.setOnClickListener {
          singleSelectOnSubmit.invoke(value)
        }
      }
    }
  }

  private fun setViewState(state: ViewState) {
    // post defers the update to the view's message queue, so it runs after the current click or
    // bind call returns. States are applied in the order they were posted.
    post {
      adapter.submitList(state.options)
      setSubmitState(state.isSubmitEnabled)
      // This only opens the other input. Closing it is done by showContentList from the confirm
      // and close buttons.
      if (state.isOpenOther) showOtherInput()
    }
  }

  private fun getOptionSelectModel(answer: SubmissionAnswer, config: ResponseConfig) : OptionSelectModel {
    return when (config.type) {
      ResponseType.CHECKBOX -> {
        // A null values list starts the multi-select model with no selections.
        MultiSelectOptionModel(answer.values ?: listOf(), config)
      }

      else -> {
        SingleSelectOptionModel(answer.value, config)
      }
    }
  }

  private fun onReset() {
    viewProgress.gone()
    viewHeader.animate().cancel()
    viewEdit.animate().cancel()
    viewHeader.alpha = 1.0f
    viewEdit.alpha = 1.0f
    otherGroup.gone()
    viewContent.visible()
    viewOtherConfirm.isEnabled = false
    // Submit stays disabled until the first posted ViewState sets its state.
    viewSubmit.isEnabled = false
  }

  private fun showOtherInput() {
    otherGroup.visible()
    // The header and edit views are faded rather than hidden. onReset cancels these animations and
    // restores full alpha.
    viewHeader.animate().alpha(0.0f).start()
    viewEdit.animate().alpha(0.0f).start()
    viewContent.gone()
    showKeyboard(viewOtherValue)
  }

  private fun showContentList() {
    otherGroup.gone()
    viewHeader.animate().alpha(1.0f).start()
    viewEdit.animate().alpha(1.0f).start()
    viewContent.visible()
  }

  // region State
  private fun setSubmitState(isEnabled: Boolean) {
    viewSubmit.isEnabled = isEnabled
    // The disabled look reuses the dimmed background that the other-confirm button also shows when
    // empty.
    viewSubmit.setBackgroundResource(if (isEnabled) {
      R.drawable.bg_submit
    } else {
      R.drawable.bg_round_dimmed
    })
  }
  // endregion
}
