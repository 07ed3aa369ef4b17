/*
 * Binds the "other" choice in an option list, whose title toggles selection and whose second line
 * shows the free text typed for it. Disabled rows are dimmed and take no taps. When the option has
 * no label, the title falls back to two styled resource strings joined by a dash.
 */
package com.obletix.submission.view.adapter.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obletix.feature.submission.legacy.R
import com.obletix.style.TextStyles
import com.obletix.style.getStyledText
import com.obletix.submission.view.adapter.data.SelectableOption
import com.obletix.ui.bindView
import com.obletix.ui.gone

class OptionOtherViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  private val viewTitle: TextView by bindView(R.id.view_option_checkbox_other_title)
  private val viewOtherValue: TextView by bindView(R.id.view_option_checkbox_other_value)

  /**
   * Built once per holder, only when a blank label first needs it.
   */
  private val otherOptionLabel: CharSequence by lazy {
    val other = itemView.context.getStyledText(R.string.survey_other)
    val pleaseSpecify = itemView.context.getStyledText(R.string.survey_other_please_specify, TextStyles.dimmed)
    TextUtils.concat(other, " - ", pleaseSpecify)
  }

  fun bind(option: SelectableOption, onClick: (SelectableOption) -> Unit) {
    if (option.isEnabled) {
      viewTitle.setOnClickListener {
        onClick(option.copy(isSelected = option.isSelected.not()))
      }
    } else {
      // Unlike ImageOptionViewHolder, a disabled row here has no disabled callback and simply
      // ignores taps.
      viewTitle.setOnClickListener(null)
    }

    // Sets the activated state, which lets the title's state-based drawables show the selection.
    viewTitle.isActivated = option.isSelected
    viewTitle.alpha = if (option.isEnabled) 1f else 0.5f

    // The value line is passed true, and so hidden, unless the option is selected with non-empty
    // text; for example, selected with an empty value gives true.
    viewOtherValue.gone(option.otherValue.isEmpty() || option.isSelected.not())

    viewTitle.text = if (option.option.label.isNotBlank()) option.option.label else otherOptionLabel
    viewOtherValue.text = option.otherValue
  }
}
