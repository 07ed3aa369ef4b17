/*
 * Shows one selectable option as a title whose activated state mirrors the selection and whose
 * opacity drops to half when the option is disabled, and reports taps back through the two
 * callbacks passed to bind.
 */
package com.obletix.submission.view.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.data.SelectableOption
import com.obletix.ui.bindView

class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val viewTitle: TextView by bindView(R.id.view_option_checkbox_title)

    fun bind(
        option: SelectableOption,
        onClick: (SelectableOption) -> Unit,
        onClickDisabled: () -> Unit
    ) {
        with(viewTitle) {
            // The listener is set again on every bind, so a recycled holder's tap always refers to
            // the option from its latest bind.
            setOnClickListener {
                if (option.isEnabled) {
                    // The option itself is never changed; the caller gets a copy with the flag
                    // flipped, e.g. a selected option produces a copy with isSelected false.
                    onClick.invoke(option.copy(isSelected = !option.isSelected))
                } else {
                    onClickDisabled.invoke()
                }
            }
            isActivated = option.isSelected
            text = option.option.label
            alpha = if (option.isEnabled) 1f else 0.5f
        }
    }

}
