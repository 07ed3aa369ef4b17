/*
 * Shows a single submitted survey answer as read-only text and lets the list that hosts it react
 * to taps and edits. Each call to bind resets the row's slide offsets, picks the edit or locked
 * icon, and formats the answer's value according to the question's response type. The content
 * block and the edit icon slide in opposite directions by two dimension offsets. A tap calls
 * onEditClicked, and onShowEdit plays a slide that reverses itself to hint at editing.
 * getContentDimensions reports the content block's geometry for callers that measure it.
 */
package com.obletix.submission.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.InputType
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.binaryfork.spanny.Spanny
import com.obletix.feature.submission.legacy.R
import com.obletix.log.Logger
import com.obletix.style.TextStyles
import com.obletix.style.getStyledText
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.MeasuredContentView.ContentDimensions
import com.obletix.submission.view.adapter.TransactionBindView
import com.obletix.submission.view.adapter.TransactionEditView
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible
import java.text.DecimalFormat
import java.util.Locale

class SurveyTransactionAnswerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), MeasuredContentView, TransactionBindView, TransactionEditView {

  internal val viewContent: View by bindView(this, R.id.survey_transaction_answer_content)

  private val viewTextValue: TextView by bindView(this, R.id.survey_transaction_answer_text_value)
  private val viewTextValueIndented: TextView by bindView(this, R.id.survey_transaction_answer_text_value_indented)
  private val viewEdit: ImageView by bindView(this, R.id.survey_transaction_answer_edit)
  private val viewDone: ImageView by bindView(this, R.id.survey_transaction_answer_done)
  /**
   * Put in front of each CHECKBOX line, including the "other" label line.
   */
  private val bulletPoint = "\u2022 "

  /**
   * Lazy, so the styled placeholder is built once per view and reused whenever a value is null or
   * empty.
   */
  private val textSkipped: SpannableString by lazy {
    context.getStyledText(R.string.survey_answer_skipped, TextStyles.dimmed)
  }

  /**
   * The text views that showView switches between. viewEdit is left out, so showView handles it
   * apart from these.
   */
  private val views: List<TextView> by lazy {
    listOf(viewTextValue, viewTextValueIndented)
  }

  init {
    // Attaches the layout to this FrameLayout, so the bindView lookups can find their children
    // once inflation is done.
    LayoutInflater.from(context).inflate(R.layout.view_survey_transaction_answer, this, true)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Tapping toggles the content between its rest position and the content offset, and moves the
    // edit icon the other way. bind replaces this listener, so the toggle only works until the
    // first bind.
    viewContent.setOnClickListener {
      if (viewContent.translationX == 0f) {
        viewContent.animate()
          .translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_content_translation).toFloat())
          .start()
        viewEdit.animate()
          .translationX(0f)
          .start()
      } else {
        viewContent.animate()
          .translationX(0f)
          .start()
        viewEdit.animate()
          .translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat())
          .start()
      }
    }
    viewTextValue.text = null
    viewTextValueIndented.gone()
    // Both icons start at the icon offset, which is the rest position the animations return them
    // to.
    viewEdit.translationX = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()
    viewDone.translationX = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()
  }

  override var onEditClicked: (SurveyTransaction) -> Unit = {}

  override fun bind(value: SurveyTransaction, onRender: () -> Unit) {
    val response = value.question.response
    // Rows can be recycled, so every slide position and listener set by an earlier bind or
    // animation is reset here.
    viewContent.translationX = 0f
    viewContent.setOnClickListener { onEditClicked(value) }
    viewEdit.translationX = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()
    viewDone.translationX = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()
    viewEdit.setBackgroundResource(if (value.isEditable) R.drawable.bg_survey_answer_edit else R.drawable.bg_survey_answer_locked)
    viewEdit.setImageResource(if (value.isEditable) R.drawable.ic_survey_answer_edit else R.drawable.ic_survey_answer_locked)
    // A null answer passes true to gone for the whole content block, and the type switch below is
    // skipped.
    viewContent.gone(value.answer == null)
    // Only the CHECKBOX case with both picked options and an "other" value shows this view again.
    viewTextValueIndented.gone()
    value.answer?.also { answer ->
      when (response.type) {
        ResponseType.NONE -> showView()
        ResponseType.ACTION,
        ResponseType.ACTION_CANCEL,
        ResponseType.ACTION_SUBMIT,
        ResponseType.ACTION_ACCEPT -> {
          showView(viewTextValue)
          viewTextValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
          viewTextValue.text = response.hint
        }
        ResponseType.TEXT,
        ResponseType.TEXTAREA -> {
          showView(viewTextValue)
          viewTextValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
          viewTextValue.text = getHtmlParsedValue(answer.value ?: "").or(textSkipped)
        }
        ResponseType.NUMERIC -> {
          showView(viewTextValue)
          viewTextValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
          if (answer.value.isNullOrEmpty()) viewTextValue.text = textSkipped
          else {
            try {
              // The stored value is parsed with UK number rules and then formatted with the device
              // locale. For example, "1234.5" shows as "1,234.5" under a UK locale and "1.234,5"
              // under a German one. Text that is not a number throws, and the catch shows it as
              // plain text.
              val number = DecimalFormat.getInstance(Locale.UK).parse(answer.value ?: "")
              viewTextValue.text = DecimalFormat.getInstance().format(number)
            } catch (ex: Throwable) {
              viewTextValue.text = getHtmlParsedValue(answer.value ?: "").or(textSkipped)
            }
          }
        }
        ResponseType.PASSWORD -> {
          showView(viewTextValue)
          viewTextValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_PASSWORD
          viewTextValue.text = getHtmlParsedValue(answer.value ?: "").or(textSkipped)
        }
        ResponseType.SELECT -> {
          showView(viewTextValue)
          viewTextValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
          viewTextValue.text = getHtmlParsedValue(answer.value ?: "").or(textSkipped)
        }
        ResponseType.RADIO -> {
          showView(viewTextValue)
          viewTextValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
          // Maps each option id to its label, so the stored value, which is an id, can be shown as
          // the label.
          val options = value.question.response.options.associate { Pair(it.id, it.label) }
          // a value outside the predefined options is a free-text "other" answer
          if (answer.value.isNullOrEmpty() || answer.value in options.keys) viewTextValue.text = getHtmlParsedValue(options[answer.value] ?: "").or(textSkipped)
          else Spanny("${context.getString(R.string.survey_other)}:\n", StyleSpan(Typeface.BOLD)).append(answer.value).let {
            viewTextValue.text = it
          }
        }
        ResponseType.SLIDER -> {
          showView(viewTextValue)
          viewTextValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
          val options = value.question.response.options.associate { Pair(it.id, it.label) }
          // Only a null value shows the skipped text. A non-null id is looked up and the result is
          // shown as is.
          viewTextValue.text = answer.value?.let { getHtmlParsedValue(options[it] ?: "") } ?: textSkipped
        }
        ResponseType.CHECKBOX -> {
          showView(viewTextValue)
          viewTextValue.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
          // Empty strings are dropped first, so a list of only blanks counts as skipped.
          val answers = answer.values?.filter { it.isNotEmpty() }.orEmpty()
          when {
            answers.isEmpty() -> viewTextValue.text = textSkipped
            else -> {
              val options = value.question.response.options.associate { Pair(it.id, it.label) }
              // exactly one value outside the predefined options is treated as the "other" answer
              val other = answers.filter {
                !options.keys.contains(it)
              }.singleOrNull()
              // Labels keep the order of the stored answers, one bulleted line each, all in bold.
              val predefined = answers.mapNotNull { options[it] }.joinToString("\n") {
                "$bulletPoint" + getHtmlParsedValue(it)
              }.let {
                Spanny(it, StyleSpan(Typeface.BOLD))
              }
              when {
                // For example, answers ["a", "x"] where "a" is an option show "• label of a", then
                // "• other:", and put "x" in the indented view.
                predefined.isNotEmpty() && other != null -> {
                  predefined.append("\n$bulletPoint${context.getString(R.string.survey_other)}:", StyleSpan(Typeface.BOLD))
                  viewTextValue.text = predefined
                  viewTextValueIndented.visible()
                  viewTextValueIndented.text = getHtmlParsedValue(other)
                }
                other != null -> {
                  // With no matched labels, predefined is empty, so the "other" heading starts the
                  // text.
                  predefined.append("${context.getString(R.string.survey_other)}:\n", StyleSpan(Typeface.BOLD))
                    .append(other)
                  viewTextValue.text = predefined
                }
                else -> viewTextValue.text = predefined
              }
            }
          }
        }
        else -> Logger.d("No action ${response.type} type answer")
      }
    }
    // Called on every bind, including when the answer is null or the type is unhandled.
    onRender()
  }

  override fun onShowEdit() = showPanAnimation(viewEdit)

  /**
   * The values are the content block's current size and its offsets inside its parent. They are
   * zero until it has been laid out.
   */
  override fun getContentDimensions() = ContentDimensions(
      width = viewContent.width,
      height = viewContent.height,
      top = viewContent.top,
      left = viewContent.left
    )

  /**
   * Turns a null or empty string into the given placeholder; any other text is wrapped unstyled.
   * For example, an empty answer value shows textSkipped.
   */
  private fun String?.or(valueToReturn: SpannableString) = when {
    this.isNullOrEmpty() -> valueToReturn
    else -> SpannableString(this)
  }

  private fun showPanAnimation(view: View) {
    // Posting delays the start until the view's queued work has run. The content slides out and
    // the icon slides in; each then waits 300 ms and slides back from its end action.
    viewContent.post {
      viewContent.animate()
        .translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_content_translation).toFloat())
        .withEndAction {
          viewContent.animate()
            .setStartDelay(300)
            .translationX(0f)
            .start()
        }
        .start()
      view.animate()
        .translationX(0f)
        .withEndAction {
          view.animate()
            .setStartDelay(300)
            .translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat())
            .start()
        }
        .start()
    }
  }

  private fun showView(vararg visible: View) {
    views.forEach {
      // Each text view is passed true for gone unless it is listed. Calling with no views, as the
      // NONE case does, also passes true for viewEdit.
      it.gone(!visible.contains(it))
    }
    viewEdit.gone(visible.isEmpty())
  }

  /**
   * Lint's API check is silenced because the SDK_INT test picks the right fromHtml overload. Both
   * branches return plain text, so any markup styling is dropped.
   */
  @SuppressLint("NewApi")
  private fun getHtmlParsedValue(value: String): String =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY).toString()
    } else {
      Html.fromHtml(value).toString()
    }
}
