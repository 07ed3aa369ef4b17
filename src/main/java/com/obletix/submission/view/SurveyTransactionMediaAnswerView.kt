/*
 * Renders one survey transaction's image or video answer as a tappable card with a sliding edit or
 * lock icon. The host calls bind with the transaction and an onRender callback, which runs once
 * the answer is on screen. For media, that happens after Glide reports the load. showView keeps
 * the four answer views mutually exclusive. onShowEdit plays a one-shot slide that briefly reveals
 * the edit icon, and getContentDimensions reports the card's bounds to the host.
 */
package com.obletix.submission.view

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.obletix.feature.submission.legacy.R
import com.obletix.log.Logger
import com.obletix.style.TextStyles
import com.obletix.style.getStyledText
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.TransactionBindView
import com.obletix.submission.view.adapter.TransactionEditView
import com.obletix.submission.view.helper.OnMediaLoadedListener
import com.obletix.submission.view.helper.VideoThumbnail
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.bindView
import com.obletix.ui.gone

/**
 * Shows the image or video answer of a survey transaction
 */
class SurveyTransactionMediaAnswerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
        MeasuredContentView, TransactionBindView, TransactionEditView {

    private val viewContent: View by bindView(R.id.survey_transaction_media_answer_content)
    private val viewTextValue: TextView by bindView(R.id.survey_transaction_media_answer_text_value)
    private val viewImageValue: ImageView by bindView(R.id.survey_transaction_media_answer_image_value)
    private val viewVideoPlay: View by bindView(R.id.survey_transaction_media_answer_video_play)
    private val viewEdit: ImageView by bindView(R.id.survey_transaction_media_answer_edit)
    private val viewDone: ImageView by bindView(R.id.survey_transaction_media_answer_done)
    private val viewMediaProgress: ProgressBar by bindView(R.id.survey_transaction_media_answer_media_loading)

    /**
     * Lazy, so reading cornerRadius needs resources from a constructed view. It is built once and
     * shared by the image and video loads.
     */
    private val onMediaLoadOptions: RequestOptions by lazy {
        RequestOptions()
                .placeholder(R.drawable.deco_media_load_placeholder)
                .error(R.drawable.deco_media_load_error)
                .transform(RoundedCorners(cornerRadius))
    }
    private val textSkipped: SpannableString by lazy { context.getStyledText(R.string.survey_answer_skipped, TextStyles.dimmed) }
    private val cornerRadius: Int by lazy { context.resources.getDimensionPixelSize(R.dimen.survey_transaction_image_corner_radius) }
    /**
     * The set of views that showView toggles. Any view missing here keeps whatever visibility it
     * had.
     */
    private val views: List<View> by lazy { listOf(viewTextValue, viewImageValue, viewMediaProgress, viewVideoPlay) }

    /**
     * Starts as a no-op, so a click before the host assigns a handler does nothing.
     */
    override var onEditClicked: (SurveyTransaction) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_survey_transaction_media_answer, this, true)

        // This toggle only lasts until the first bind, which replaces the listener with one that
        // calls onEditClicked.
        viewContent.setOnClickListener {
            // A translation of exactly zero means the card is at rest. A tap slides the card over
            // and slides the edit icon to zero, which brings it into view. A second tap reverses
            // both moves.
            if (viewContent.translationX == 0f) {
                viewContent.animate().translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_content_translation).toFloat()).start()
                viewEdit.animate().translationX(0f).start()
            } else {
                viewContent.animate().translationX(0f).start()
                viewEdit.animate().translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()).start()
            }

        }

        viewMediaProgress.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.progress_typing_dots)
    }

    override fun bind(value: SurveyTransaction, onRender: () -> Unit) {
        val response = value.question.response
        // Views may be reused between transactions, so the card and icon go back to their rest
        // positions on each bind.
        viewContent.translationX = 0f
        viewContent.setOnClickListener { onEditClicked(value)}
        viewEdit.translationX = resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()
        viewEdit.setBackgroundResource(if (value.isEditable) R.drawable.bg_survey_answer_edit else R.drawable.bg_survey_answer_locked)
        viewEdit.setImageResource(if (value.isEditable) R.drawable.ic_survey_answer_edit else R.drawable.ic_survey_answer_locked)

        gone(viewContent, value.answer == null)
        // Clearing first cancels any load still running for an earlier transaction, so its result
        // cannot land in this row.
        Glide.with(this).clear(viewImageValue)
        value.answer?.let { answer ->
            when(response.type) {
                ResponseType.IMAGE -> {
                    // An empty answer counts as skipped. It shows dimmed text and reports rendered
                    // at once, without loading anything.
                    if (answer.isEmpty()) {
                        showView(viewTextValue)
                        viewTextValue.text = textSkipped
                        onRender()
                    } else {
                        // The progress bar shows next to the image until the listener's callback
                        // swaps it out.
                        showView(viewImageValue, viewMediaProgress)

                        Glide.with(this)
                                .load(answer.getDisplayImage())
                                .apply(onMediaLoadOptions)
                                .listener(OnMediaLoadedListener({
                                    showView(viewImageValue)
                                    // The 600 ms delay holds back onRender after the media is
                                    // shown.
                                    postDelayed({ onRender() }, 600)
                                }))
                                .into(viewImageValue)
                    }
                }
                ResponseType.VIDEO -> {
                    if (answer.isEmpty()) {
                        showView(viewTextValue)
                        viewTextValue.text = textSkipped
                        onRender()
                    } else {
                        showView(viewImageValue, viewMediaProgress)

                        // A video file takes priority. Without one, a VideoThumbnail built from
                        // videoUrl is used.
                        Glide.with(this)
                                .load(answer.video ?: answer.videoUrl?.let { VideoThumbnail(it) })
                                .apply(onMediaLoadOptions)
                                .listener(OnMediaLoadedListener({
                                    // Same as the image path, except the play overlay is also
                                    // shown over the thumbnail.
                                    showView(viewImageValue, viewVideoPlay)
                                    postDelayed({ onRender() }, 600)
                                }))
                                .into(viewImageValue)
                    }
                }
                else -> {
                    // Other response types only log here, so onRender is not called for them.
                    Logger.d("No action ${response.type} type answer")
                }
            }
        } ?: onRender()
    }

    override fun onShowEdit() {
        showPanAnimation(viewEdit)
    }

    /**
     * The values are passed in the order width, height, top, left.
     */
    override fun getContentDimensions(): MeasuredContentView.ContentDimensions {
        return MeasuredContentView.ContentDimensions(viewContent.width, viewContent.height, viewContent.top, viewContent.left)
    }

    private fun showPanAnimation(view: View) {
        // Posting to viewContent waits for it to be laid out before animating. The card slides out
        // while the icon slides to zero, and after 300 ms both return to rest.
        viewContent.post {
            viewContent.animate().translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_content_translation).toFloat()).withEndAction {
                viewContent.animate().setStartDelay(300).translationX(0f).start()
            }.start()
            view.animate().translationX(0f).withEndAction {
                view.animate().setStartDelay(300).translationX(resources.getDimensionPixelSize(R.dimen.survey_transaction_answer_icon_translation).toFloat()).start()
            }.start()
        }
    }

    /**
     * Every view in views that is not passed in gets hidden. For example, showView(viewImageValue)
     * hides the text, the progress bar and the play overlay.
     */
    private fun showView(vararg visible: View) = views.forEach { gone(it, !visible.contains(it)) }.also { gone(viewEdit, views.isEmpty()) }
}
