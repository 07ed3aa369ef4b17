/*
 * Shows a survey transaction's image-checkbox or image-radio answer as a grid of option labels,
 * with a "skipped" marker and an edit or lock icon that slides in beside the content. The bind
 * method resets slide positions, routes every click to onEditClicked, reduces the answer to known
 * option ids, sizes the grid columns and hands the labels to the adapter before calling onRender.
 * The layout manager set in onFinishInflate is the same lazy instance whose span count bind later
 * changes. onShowEdit briefly slides the content aside to reveal the icon, then slides both back.
 */
package com.obletix.submission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.obletix.feature.submission.legacy.R
import com.obletix.submission.view.adapter.ImageAnswerListAdapter
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.MeasuredContentView.ContentDimensions
import com.obletix.submission.view.adapter.TransactionBindView
import com.obletix.submission.view.adapter.TransactionEditView
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.gone

class SurveyTransactionImageCheckboxAnswerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), MeasuredContentView, TransactionBindView, TransactionEditView {

    override var onEditClicked: ((SurveyTransaction) -> Unit) = { }

    private val viewSkipped : View by bindView(R.id.survey_transaction_answer_skipped)
    internal val viewContent : View by bindView(R.id.survey_transaction_image_checkbox_answer_content)
    private val viewValue : WrappingRecyclerView by bindView(R.id.survey_transaction_image_checkbox_answer)
    private val viewEdit : ImageView by bindView(R.id.survey_transaction_image_checkbox_answer_edit)
    private val viewDone : ImageView by bindView(R.id.survey_transaction_image_checkbox_answer_done)

    /**
     * Starts at maxColumnsCount spans; updateColumnsCount changes spanCount on this same instance
     * rather than creating a new one.
     */
    private val layoutManager by lazy { GridLayoutManager(context, maxColumnsCount) }
    private val adapter = ImageAnswerListAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_transaction_image_checkbox_answer, this, true)
        viewContent.setOnClickListener {
            // Zero translation means the content is at rest, so a click shifts it aside and
            // reveals the edit icon; any other value slides both back.
            if (viewContent.translationX == 0F) {
                viewContent.animate().translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_content_translation).toFloat()).start()
                viewEdit.animate().translationX(0F).start()
            } else {
                viewContent.animate().translationX(0F).start()
                viewEdit.animate().translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()).start()
            }
        }
        viewValue.adapter = adapter
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewValue.layoutManager = layoutManager
    }

    override fun bind(value: SurveyTransaction, onRender: () -> Unit) {
        // The click listener set here replaces the slide toggle from init, so after a bind a tap
        // on the content opens editing directly.
        adapter.onItemClick = { onEditClicked(value) }
        // Resets positions so a slide left over from an earlier bind or pan animation does not
        // persist.
        viewContent.translationX = 0F
        viewContent.setOnClickListener { onEditClicked(value) }
        // With no answer the content is hidden and the let block below does not run, so
        // viewSkipped and the adapter are left as they were.
        viewContent.gone(value.answer == null)
        viewValue.setOnClickListener { onEditClicked(value) }
        viewEdit.translationX = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()
        viewEdit.setBackgroundResource(if (value.isEditable) R.drawable.bg_survey_answer_edit else R.drawable.bg_survey_answer_locked)
        viewEdit.setImageResource(if (value.isEditable) R.drawable.ic_survey_answer_edit else R.drawable.ic_survey_answer_locked)
        val response = value.question.response
        // option id -> label
        val choices = response.options.map { it.id to it.label }.toMap()
        value.answer?.let { answer ->
            val answers = when(response.type) {
                // For values ["a", "", "z"] with options a and b, only ["a"] remains: blanks and
                // ids missing from the options are dropped.
                ResponseType.IMAGE_CHECKBOX -> (answer.values ?: emptyList()).filter { it.isNotEmpty() }.filter { choices.contains(it) }
                // A radio answer yields at most one id and is not checked against choices, so an
                // unknown id is shown with an empty label.
                ResponseType.IMAGE_RADIO -> listOf(answer.value ?: "").filter { it.isNotEmpty() }
                else -> emptyList()
            }
            // The skipped marker stays visible only when no usable answer remains.
            viewSkipped.gone(answers.isNotEmpty())
            updateColumnsCount(answers.size)
            adapter.set(answers.map { choices[it] ?: "" } )
        }
        onRender()
    }

    // Span count follows the number of answers, clamped to the allowed column range
    private fun updateColumnsCount(valuesCount: Int) {
        // For example, 0 answers give 1 column, 2 give 2, and 5 give 3.
        layoutManager.spanCount = when {
            valuesCount < minColumnsCount -> minColumnsCount
            valuesCount >= maxColumnsCount -> maxColumnsCount
            else -> valuesCount }
    }

    override fun onShowEdit() {
        showPanAnimation(viewEdit)
    }

    override fun getContentDimensions(): ContentDimensions {
        return ContentDimensions(viewContent.width, viewContent.height, viewContent.top, viewContent.left)
    }

    // Slides the content aside to reveal the given view, then slides both back after a delay
    private fun showPanAnimation(view: View) {
        // Posting defers the animation until the view has been laid out. Each part returns after a
        // 300 ms delay, once its outward slide has ended.
        viewContent.post {
            viewContent.animate().translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_content_translation).toFloat())
                    .withEndAction { viewContent.animate().setStartDelay(300).translationX(0f).start() }.start()
            view.animate().translationX(0F).withEndAction {
                view.animate().setStartDelay(300)
                        .translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat())
                        .start()
            }.start()
        }
    }

    companion object {
        /**
         * These bounds give the grid between one and three columns.
         */
        private const val maxColumnsCount = 3
        private const val minColumnsCount = 1
    }
}
