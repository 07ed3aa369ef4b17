/*
 * Lets the user pick one transaction option from a searchable list and submit its id as the survey
 * answer. bind loads the options, matches the stored answer to an option by id, records whether
 * the question is optional, and resets the layout. Two panels slide by translationY: the list
 * panel (header with query field plus RecyclerView) and the value panel (input row, submit,
 * progress). Tapping the hint or the chosen value opens the list, and picking a row or pressing
 * close returns to the value panel. The selected option and the optional flag are shared state
 * that onShowValue reads to enable submit.
 */
package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.obletix.feature.hideKeyboard
import com.obletix.feature.submission.legacy.R
import com.obletix.rxjava.observer.RxObserver
import com.obletix.submission.SubmissionAnswer
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.MeasuredContentView.ContentDimensions
import com.obletix.submission.view.adapter.SurveyAnswerBindView
import com.obletix.submission.view.adapter.SurveySubmitBindView
import com.obletix.submission.view.helper.InterceptMoveListener
import com.obletix.survey.ResponseConfig
import com.obletix.survey.ResponseOption
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.inflate

class SurveyTransactionSelectView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    MeasuredContentView,
    SurveyAnswerBindView,
    SurveySubmitBindView {

    override var onSubmit: (SubmissionAnswer) -> Unit = { }

    private val viewContent: RecyclerView by bindView(R.id.survey_transaction_select_content)

    private val viewHeader: View by bindView(R.id.survey_transaction_select_header)
    private val viewHeaderQuery: EditText by bindView(R.id.survey_transaction_select_header_query)
    private val viewHeaderClose: View by bindView(R.id.survey_transaction_select_header_close)

    private val viewInput: View by bindView(R.id.survey_transaction_select_input)
    private val viewInputHint: View by bindView(R.id.survey_transaction_select_input_hint)
    private val viewInputValue: TextView by bindView(R.id.survey_transaction_select_input_value)
    private val viewSubmit: View by bindView(R.id.survey_transaction_select_submit)
    private val viewProgress: View by bindView(R.id.survey_transaction_select_progress)
    private val viewEdit: View by bindView(R.id.survey_transaction_select_edit)

    /**
     * Full option list from the last bind; query filtering always starts from this, while the
     * adapter holds the filtered subset.
     */
    private var values: List<ResponseOption> = listOf()
    /**
     * Current selection; null means nothing chosen, and its id is what submit sends.
     */
    private var option: ResponseOption? = null
    private var isOptional: Boolean = false

    /**
     * A row tap stores the option, slides the list away and shows the value panel, which refreshes
     * the label and the submit state.
     */
    private val adapter = Adapter {
        option = it

        onHideList()
        onShowValue()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewContent.isNestedScrollingEnabled = false
        viewContent.layoutManager = LinearLayoutManager(context)
        viewContent.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        viewContent.adapter = adapter
        viewContent.addOnItemTouchListener(InterceptMoveListener())

        viewInputHint.setOnClickListener {
            onShowList()
            onHideValue()
        }

        viewHeaderClose.setOnClickListener {
            onHideList()
            onShowValue()
        }

        // Clears the selection before opening the list, so closing the list with the header button
        // leaves nothing chosen.
        viewInputValue.setOnClickListener {
            option = null
            onShowList()
            onHideValue()
        }

        // End drawable marks the shown value as removable, matching the clear-on-tap behaviour
        // above.
        viewInputValue.setCompoundDrawablesWithIntrinsicBounds(null,
            null,
            AppCompatResources.getDrawable(context, R.drawable.ic_transaction_select_remove),
            null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Filter the options by id or label as the query changes
        viewHeaderQuery.afterTextChangeEvents()
            .takeUntil(detaches())
            .doOnNext {
                // Matching is a case-insensitive substring test, e.g. query "ab" keeps an option
                // with id "AB12" or label "Cabin".
                val query = it.editable?.toString().orEmpty()
                if (query.isEmpty()) {
                    adapter.set(values)
                } else {
                    adapter.set(values.filter { it.id.contains(query, ignoreCase = true) || it.label.contains(query, ignoreCase = true) })
                }
            }
            .subscribe(RxObserver())
    }

    override fun bind(value: SubmissionAnswer, config: ResponseConfig, isEditMode: Boolean) {
        gone(viewEdit, !isEditMode)
        values = config.options

        // Only a bind that finds the adapter empty fills it directly; later binds leave its
        // current rows as they are here.
        if (adapter.isEmpty()) {
            adapter.set(values)
        }

        // The stored answer value is matched against option ids; with no match, option stays null
        // and the hint shows.
        option = values.firstOrNull { it.id == value.value }
        isOptional = !config.isMandatory

        // The listener is replaced on every bind so it copies the latest answer, sending the
        // selected id, or null when nothing is chosen.
        viewSubmit.setOnClickListener {
            onSubmit(
                value.copy(
                    value = option?.id
                )
            )

            onHideList()
            onShowValue()
        }

        onReset()
    }

    /**
     * Reports the input row's size and position rather than this whole view's.
     */
    override fun getContentDimensions(): ContentDimensions {
        return ContentDimensions(width = viewInput.width, height = viewInput.height, top = viewInput.top, left = viewInput.left)
    }

    private fun onReset() {
        // Offsetting header and list by the parent's height places the list panel below the
        // visible area.
        viewHeader.translationY = (this.parent as ConstraintLayout).height.toFloat()
        viewContent.translationY = (this.parent as ConstraintLayout).height.toFloat()
        viewInput.translationY = 0f
        viewSubmit.translationY = 0f
        viewProgress.translationY = 0f
        // Clearing the query so a new bind starts with no filter text in the field.
        viewHeaderQuery.setText("")

        onHideList()
        onShowValue()
    }

    private fun onShowList() {
        viewHeader.animate().translationY(0f).start()
        viewContent.animate().translationY(0f).start()
    }

    /**
     * Also hides the keyboard because the query field is leaving the screen.
     */
    private fun onHideList() {
        viewHeader.animate().translationY((this.parent as ConstraintLayout).height.toFloat()).start()
        viewContent.animate().translationY((this.parent as ConstraintLayout).height.toFloat()).start()
        hideKeyboard(viewHeaderQuery)
    }

    /**
     * Runs after every panel switch, so label, hint and submit state always follow the current
     * option.
     */
    private fun onShowValue() {
        viewInput.animate().translationY(0f).start()
        viewSubmit.animate().translationY(0f).start()
        viewProgress.animate().translationY(0f).start()
        viewInputValue.text = option?.label
        gone(viewInputValue, option == null)
        gone(viewInputHint, option != null)

        // Example: option null and isOptional false gives isValid false, so submit is disabled
        // with the dimmed background; if optional, an empty answer may be submitted.
        val isValid = option != null || isOptional
        viewSubmit.isEnabled = isValid
        viewSubmit.setBackgroundResource(if (isValid) R.drawable.bg_submit else R.drawable.bg_round_dimmed)
    }

    private fun onHideValue() {
        // Submit and progress move by the input row's height too, so the value panel slides down
        // as one block.
        viewInput.animate().translationY(viewInput.height.toFloat()).start()
        viewSubmit.animate().translationY(viewInput.height.toFloat()).start()
        viewProgress.animate().translationY(viewInput.height.toFloat()).start()
    }

    private class Adapter(private val onOptionSelected: (ResponseOption) -> Unit) :
        RecyclerView.Adapter<OptionViewHolder>() {

        private val items: MutableList<ResponseOption> = mutableListOf()

        /**
         * The diff is computed before items is replaced, because DiffUtil reads both the old and
         * the new list while calculating; the values are then copied into items.
         */
        fun set(values: List<ResponseOption>) {
            val diffResult = DiffUtil.calculateDiff(
                DiffCallBack(
                    oldList = items,
                    newList = values
                )
            )
            items.clear()
            items.addAll(values)
            diffResult.dispatchUpdatesTo(this)
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(
                itemView = parent.inflate(R.layout.view_select_entry),
                onClick = onOptionSelected
            )
        }

        override fun getItemCount(): Int = items.size

        /**
         * Used by bind to decide whether the adapter still needs its first fill.
         */
        fun isEmpty() = items.isEmpty()

        private class DiffCallBack(
            private val oldList: List<ResponseOption>,
            private val newList: List<ResponseOption>
        ) : DiffUtil.Callback() {
            // Rows count as the same item when ids match; the content check uses ResponseOption
            // equality to decide on a rebind.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].id == newList[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }
        }
    }

    private class OptionViewHolder(itemView: View, private val onClick: (ResponseOption) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val viewTitle: TextView by bindView(R.id.select_entry_view_title)

        /**
         * The click listener is reset on each bind because holders are recycled, so a tap reports
         * the option currently shown.
         */
        fun bind(option: ResponseOption) {
            itemView.setOnClickListener { onClick(option) }
            viewTitle.text = option.label
        }
    }
}
