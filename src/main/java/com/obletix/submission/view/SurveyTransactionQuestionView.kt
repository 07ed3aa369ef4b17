/*
 * Renders one survey question inside a chat-style bubble, choosing text, HTML, image, video or
 * chart content by the question type. A caller invokes bind, which sets the avatar and bubble
 * background, toggles each child view by type, and then either renders at once or, while in
 * progress, shows the typing indicator and posts a delayed render. The render helpers share the
 * child views and the pendingRender slot, hide the typing indicator and fill the content, with
 * image and chart loads going through Glide. Clicks are forwarded to the replaceable onUrlClicked,
 * onMediaClicked and onChartClicked callbacks, whose listeners are attached when the view joins a
 * window.
 */
package com.obletix.submission.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obletix.feature.submission.legacy.R
import com.obletix.log.Logger
import com.obletix.media.MediaImage
import com.obletix.submission.view.helper.OnMediaLoadedListener
import com.obletix.survey.QuestionType
import com.obletix.survey.SurveyQuestion
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.invisible
import com.obletix.ui.visible
import java.util.regex.Pattern
import kotlin.math.min

class SurveyTransactionQuestionView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    init {
        // Inflation runs in init, before the bindView delegates below are first read, so their ids
        // resolve against the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_survey_transaction_question, this, true)
    }
    private val viewContent: View by bindView(R.id.survey_transaction_question_content)
    private val viewAvatar: View by bindView(R.id.survey_transaction_question_avatar)
    private val viewValue: TextView by bindView(R.id.survey_transaction_question_value)
    private val viewImage: ImageView by bindView(R.id.survey_transaction_question_image)
    private val viewProgress: TypingView by bindView(R.id.survey_transaction_question_progress)
    private val viewPlay: ImageView by bindView(R.id.survey_transaction_question_video_play)
    private val viewAlternative: View by bindView(R.id.survey_transaction_question_alternative)
    private val viewChart: ImageView by bindView(R.id.survey_transaction_question_chart)

    /**
     * Applied only to the question image through RoundedCorners; the chart image is loaded without
     * it.
     */
    private val cornerRadius: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.survey_transaction_image_corner_radius) }
    private val onMediaLoadOptions: RequestOptions by lazy {
        RequestOptions()
            .placeholder(R.drawable.deco_media_load_placeholder)
            .error(R.drawable.deco_media_load_error)
    }

    /**
     * These defaults only log, so a host that does not replace them gets no navigation on click.
     */
    var onUrlClicked: (String) -> Unit = { Logger.d("On URL clicked: ${it}") }
    var onMediaClicked: () -> Unit = { Logger.d("On Media clicked") }
    var onChartClicked: () -> Unit = { Logger.d("On Chart clicked") }

    // The render that an in-progress bind posted. The next bind cancels it, so a reused view never
    // shows the earlier question or fires its onRender.
    private var pendingRender: Runnable? = null

    /**
     * The listeners call the current callback values at click time, so reassigning a callback
     * after attachment still takes effect.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewImage.setOnClickListener { onMediaClicked() }
        viewPlay.setOnClickListener { onMediaClicked() }
        viewChart.setOnClickListener { onChartClicked() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewImage.setOnClickListener(null)
        viewChart.setOnClickListener(null)
    }

    /**
     * onRender is called only on the in-progress path, where it marks the moment the delayed
     * content appears; the immediate path never calls it.
     */
    fun bind(value: SurveyTransaction, isInProgress: Boolean, isAvatarVisible: Boolean = true, onRender: () -> Unit = {}) {
        removeCallbacks(pendingRender)
        viewAvatar.invisible(!isAvatarVisible)
        viewContent.setBackgroundResource(if(isAvatarVisible) R.drawable.bg_question_bubble else R.drawable.bg_question_bubble_alt)

        // Every view starts hidden while in progress; when idle, each view shows only for the
        // types that use it, so CHART shows the text, alternative and chart views together.
        viewValue.gone(isInProgress || value.question.type !in listOf(QuestionType.TEXT, QuestionType.HTML, QuestionType.CHART))
        viewImage.gone(isInProgress || value.question.type !in listOf(QuestionType.IMAGE, QuestionType.VIDEO))
        viewPlay.gone(isInProgress || value.question.type != QuestionType.VIDEO)
        viewAlternative.gone(isInProgress || value.question.type !in listOf(QuestionType.CHART))
        viewChart.gone(isInProgress || value.question.type !in listOf(QuestionType.CHART))

        if(isInProgress) {
            viewProgress.visible()
            viewProgress.startAnimation()

            when(value.question.type) {
                // For TEXT and HTML the delay scales with the label length, and onRender runs just
                // before the content is filled in.
                QuestionType.TEXT -> postRender({
                    onRender()
                    onRenderTextQuestion(value.question)
                }, getRenderTime(value.question.label))
                QuestionType.HTML -> postRender({
                    onRender()
                    onRenderHtmlQuestion(value.question)
                }, getRenderTime(value.question.label))
                // Media types wait a fixed 600 ms, then pass onRender on so it fires after Glide
                // finishes rather than when the render starts.
                QuestionType.IMAGE -> postRender({
                    onRenderImageQuestion(value.question) { onRender() }
                }, 600L /* Load Delay */)
                QuestionType.VIDEO -> postRender({
                    onRenderVideoQuestion { onRender() }
                }, 600L /* Load Delay */)
                QuestionType.CHART -> postRender({
                    onRenderChartQuestion(value.question, value.image) { onRender() }
                }, getRenderTime(value.question.label))
                else -> {/* Do Nothing */}
            }
        } else {
            when(value.question.type) {
                QuestionType.TEXT -> onRenderTextQuestion(value.question)
                QuestionType.HTML -> onRenderHtmlQuestion(value.question)
                QuestionType.IMAGE -> onRenderImageQuestion(value.question)
                QuestionType.VIDEO -> onRenderVideoQuestion()
                QuestionType.CHART -> onRenderChartQuestion(value.question, value.image)
                else -> {/* Do Nothing */}
            }
        }
    }

    /**
     * Storing the Runnable lets the next bind remove exactly this callback from the view's
     * handler.
     */
    private fun postRender(action: () -> Unit, delay: Long) {
        pendingRender = Runnable(action).also { postDelayed(it, delay) }
    }

    private fun onRenderTextQuestion(value: SurveyQuestion) {
        viewProgress.gone()
        viewProgress.stopAnimation()
        viewValue.visible()
        viewValue.text = value.label
    }

    /**
     * The label is parsed as HTML, and each link is rebuilt so a tap goes to onUrlClicked rather
     * than the default URLSpan handling.
     */
    private fun onRenderHtmlQuestion(value: SurveyQuestion) {
        viewProgress.gone()
        viewProgress.stopAnimation()
        viewValue.visible()

        val spannable: SpannableStringBuilder = SpannableStringBuilder
            .valueOf(HtmlCompat.fromHtml(value.label, HtmlCompat.FROM_HTML_MODE_LEGACY))

        // The start and end are read before removeSpan, because a removed span no longer reports
        // its range.
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)

            spannable.removeSpan(span)
            spannable.setSpan(QuestionUrlSpan(span.url, onUrlClicked), start, end, 0x00)
        }

        // fromHtml adds trailing newlines after block tags. For example, "Hi\n\n" trims to length
        // 2, so the range 2..4 is replaced by nothing and "Hi" remains.
        spannable.replace(spannable.trimEnd('\n').length, spannable.length, "")

        viewValue.text = spannable
        // Without LinkMovementMethod, the TextView would not send taps to the spans' onClick.
        viewValue.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onRenderImageQuestion(value: SurveyQuestion, onRender: () -> Unit = {}) {
        viewProgress.gone()
        viewProgress.stopAnimation()
        viewImage.visible()

        // The same callback is passed to OnMediaLoadedListener twice, so it runs on both of that
        // listener's outcomes.
        val onComplete: () -> Unit = {
            viewProgress.stopAnimation()
            viewProgress.gone()
            onRender()
        }

        // The label is used as the image source to load.
        Glide.with(context)
            .load(value.label)
            .listener(OnMediaLoadedListener(onComplete, onComplete))
            .apply(onMediaLoadOptions.transform(RoundedCorners(cornerRadius)))
            .into(viewImage)
    }

    private fun onRenderVideoQuestion(onRender: () -> Unit = {}) {
        viewProgress.gone()
        viewProgress.stopAnimation()
        viewImage.visible()
        // Clearing the drawable stops a reused view from showing an earlier question's image
        // behind the play button.
        viewImage.setImageDrawable(null)

        onRender()
    }

    private fun onRenderChartQuestion(value: SurveyQuestion, image: MediaImage?, onRender: () -> Unit = {}) {
        viewProgress.gone()
        viewProgress.stopAnimation()
        viewAlternative.visible()
        viewChart.visible()

        // The chart's label is rendered as HTML in the text view, above the chart image.
        onRenderHtmlQuestion(value)

        val onComplete: () -> Unit = {
            viewProgress.stopAnimation()
            viewProgress.gone()
            onRender()
        }

        // With no image, nothing is loaded into the chart view.
        image?.let { media ->
            Glide.with(context)
                .load(media.url)
                .listener(OnMediaLoadedListener(onComplete, onComplete))
                .apply(onMediaLoadOptions)
                .into(viewChart)
        }
    }

    /**
     * HTML tags are stripped first, so only the visible text is counted.
     */
    private fun getRenderTime(value: String): Long {
        val text: String = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        // Splitting on runs of non-word characters roughly counts words at 400 ms each, capped at
        // 1000. For example, "Hi there" gives 2 parts and 800 ms, while any label of 3 or more
        // parts gives 1000 ms. An empty label still yields one part and 400 ms.
        return min(1000L, (text.split(Pattern.compile("\\W+")).size) * 400L)
    }

    private class QuestionUrlSpan(private val url: String?, private val onClick: (String) -> Unit) : URLSpan(url) {
        override fun onClick(widget: View) {
            // A null url makes the click a no-op.
            url?.let { url -> onClick(url) }
        }
    }
}
