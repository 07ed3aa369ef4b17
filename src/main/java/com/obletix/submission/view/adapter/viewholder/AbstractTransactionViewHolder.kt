/*
 * Binds one survey transaction row in a RecyclerView in one of three modes: a plain render, an
 * enter render, and an exit render in which an overlay moves and resizes from the input area to
 * the answer. User actions and render completion go out as TransactionEvents through one shared
 * relay, exposed as transactionEvents. onAttach wires the answer view's edit callback and follows
 * parent height changes until the item view detaches, and onDetach clears that callback. Every
 * mode sets the spacer to the parent's height, except a plain render of a completed transaction.
 */
package com.obletix.submission.view.adapter.viewholder

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.base.ui.animation.SimpleAnimatorListener
import com.obletix.log.Logger
import com.obletix.rxjava.observer.RxObserver
import com.obletix.submission.event.TransactionEvent
import com.obletix.submission.event.TransactionEventPublisher
import com.obletix.submission.view.SurveyTransactionQuestionView
import com.obletix.submission.view.adapter.MeasuredContentView
import com.obletix.submission.view.adapter.SurveyTransactionViewHolder
import com.obletix.submission.view.adapter.TransactionBindView
import com.obletix.submission.view.adapter.TransactionEditView
import com.obletix.survey.QuestionType
import com.obletix.survey.ResponseType
import com.obletix.survey.SurveyTransaction
import com.obletix.ui.gone
import com.obletix.ui.inflate
import com.obletix.ui.invisible
import com.obletix.ui.isVisible
import com.obletix.ui.visible
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

@Suppress("unused")
abstract class AbstractTransactionViewHolder(
    private val parent: ViewGroup,
    @LayoutRes layoutId: Int,
    private val onHeightChanged: Observable<Int> = Observable.empty()
) : RecyclerView.ViewHolder(parent.inflate(layoutId)), SurveyTransactionViewHolder, TransactionEditView, TransactionEventPublisher
    {

    abstract val viewQuestion: SurveyTransactionQuestionView
    abstract val viewAnswer: View
    abstract val viewInput: View
    abstract val viewOverlay: View
    abstract val viewSpacer: View

    // A PublishRelay drops events sent while nothing subscribes and never terminates, so one relay
    // serves the holder across rebinds.
    protected val events = PublishRelay.create<TransactionEvent>()

    override val transactionEvents: Observable<TransactionEvent>
        get() = events

    override var onEditClicked: (SurveyTransaction) -> Unit = {}

    override fun onRender(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
        // Each question gets its own transition name, so question id 7 gives "survey_question_7".
        viewQuestion.transitionName = "survey_question_${value.question.id}"

        viewSpacer.gone(value.isComplete)

        // Completed rows wrap their content, and incomplete rows take the full parent height; only
        // the incomplete branch requests a layout pass.
        if (value.isComplete) {
            viewSpacer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            viewSpacer.layoutParams.height = parent.height
            viewSpacer.requestLayout()
        }

        viewOverlay.gone()

        viewQuestion.onUrlClicked = { events.accept(TransactionEvent.OnOpenUrl(it)) }

        // Both click handlers are reset before the type switch because holders are recycled, so an
        // earlier IMAGE binding would otherwise leave its handler on a later question of another
        // type.
        viewQuestion.onMediaClicked = {}
        viewQuestion.onChartClicked = {}

        when (value.question.type) {
            QuestionType.IMAGE -> viewQuestion.onMediaClicked = {
                events.accept(TransactionEvent.OnDisplayMedia(value.question.label, TransactionEvent.MediaType.IMAGE))
            }
            QuestionType.VIDEO -> viewQuestion.onMediaClicked = {
                events.accept(TransactionEvent.OnDisplayMedia(value.question.label, TransactionEvent.MediaType.VIDEO))
            }
            // The chart click only emits when the transaction has an image url; otherwise the
            // click does nothing.
            QuestionType.CHART -> viewQuestion.onChartClicked = {
                value.image?.url?.let {
                    events.accept(TransactionEvent.OnDisplayMedia(it, TransactionEvent.MediaType.CHART))
                }
            }
            else -> Logger.d("No action for ${value.question.type}")
        }

        // Bound with false and no callback here, while onRenderEnter passes true and a completion
        // callback.
        viewQuestion.bind(value, false, isAvatarVisible(value, previous))

        viewAnswer.gone(!value.isComplete)
        viewInput.gone(value.isComplete)

        // A complete transaction shows its answer if the answer view implements
        // TransactionBindView; an incomplete one asks listeners to show input for this question
        // id.
        if (value.isComplete) {
            (viewAnswer as? TransactionBindView)?.bind(value, {})
        } else {
            events.accept(TransactionEvent.OnDisplayInput(value.question.id))
        }

    }

    override fun onRenderEnter(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
        viewSpacer.visible()
        viewSpacer.layoutParams.height = parent.height
        viewSpacer.requestLayout()

        viewQuestion.onUrlClicked = { events.accept(TransactionEvent.OnOpenUrl(it)) }
        // OnRender is sent from the bind callback, so listeners only learn the enter render
        // finished once bind calls back.
        viewQuestion.bind(value, true, isAvatarVisible(value, previous)) {
            events.accept(TransactionEvent.OnRender(value.question.id))
        }

        viewAnswer.gone()
        viewInput.gone()
        viewOverlay.gone()
    }

    override fun onRenderExit(value: SurveyTransaction, previous: SurveyTransaction?, next: SurveyTransaction?) {
        viewSpacer.visible()
        viewSpacer.layoutParams.height = parent.height
        viewSpacer.requestLayout()

        viewQuestion.bind(value, false, isAvatarVisible(value, previous))

        // The answer is made invisible rather than gone so it keeps its laid-out size and
        // position, which getExitAnimation reads as the target.
        viewAnswer.invisible()
        (viewAnswer as? TransactionBindView)?.bind(value) {
            val input = viewInput
            // The overlay covers the input's content area. For a MeasuredContentView, the content
            // offset is added to the input's position, so an input at left 16 with content left 8
            // gives translationX 24.
            if (input is MeasuredContentView) {
                val contentDimensions = input.getContentDimensions()

                viewOverlay.translationX = (contentDimensions.left + input.left).toFloat()
                viewOverlay.translationY = (contentDimensions.top + input.top).toFloat()

                viewOverlay.layoutParams.width = contentDimensions.width
                viewOverlay.layoutParams.height = contentDimensions.height

            } else {
                viewOverlay.translationX = input.left.toFloat()
                viewOverlay.translationY = input.top.toFloat()

                viewOverlay.layoutParams.width = input.width
                viewOverlay.layoutParams.height = input.height
            }

            viewOverlay.requestLayout()
            viewOverlay.visible()
            // The input is hidden only after the overlay is visible, so the overlay stands in its
            // place.
            viewInput.gone()

            // Posting defers the animation until after the layout request above, so the overlay's
            // width and height read in getExitAnimation reflect the new layout params.
            viewOverlay.post {
                val animatorSet = getExitAnimation()

                // With a null animator set, OnRender is sent at once; otherwise it is sent when
                // the animation ends.
                animatorSet?.let {
                    it.addListener(SimpleAnimatorListener(
                        onAnimationEnd = {
                            events.accept(TransactionEvent.OnRender(value.question.id))
                        }
                    ))
                    it.start()
                } ?:
                events.accept(TransactionEvent.OnRender(value.question.id))
            }
        }
    }

    override fun onShowEdit() {
        (viewAnswer as? TransactionEditView)?.onShowEdit()
    }

     override fun onAttach() {
         (viewAnswer as? TransactionEditView)?.let {
             // The lambda's it shadows the outer one and is the SurveyTransaction passed to
             // onEditClicked, so the event carries that transaction's question id.
             it.onEditClicked = { events.accept(TransactionEvent.OnEdit(it.question.id)) }
         }

         // The subscription ends when itemView detaches. Heights are applied on the main thread,
         // and only while the spacer is visible, so completed rows with a gone spacer keep their
         // size.
         onHeightChanged
             .takeUntil(itemView.detaches())
             .observeOn(AndroidSchedulers.mainThread())
             .doOnNext {
                 if (viewSpacer.isVisible) {
                     viewSpacer.layoutParams.height = it
                     viewSpacer.requestLayout()
                 }
             }
             .subscribe(RxObserver())

     }

     override fun onDetach() {
         (viewAnswer as? TransactionEditView)?.let { it.onEditClicked = {} }
     }

    // For NONE, ACTION and ACTION_ACCEPT responses with a previous transaction, the avatar is
    // hidden only when that previous transaction is a non-mandatory instruction; every other case
    // shows it. For example, an ACTION after a non-mandatory instruction returns false.
    private fun isAvatarVisible(transaction: SurveyTransaction, previous: SurveyTransaction?): Boolean {
        if (
            listOf(ResponseType.NONE, ResponseType.ACTION, ResponseType.ACTION_ACCEPT)
                .contains(transaction.question.response.type)) {
            previous?.let {
                return when (it.isInstruction) {
                    false -> true
                    true -> return it.question.response.isMandatory
                }
            }
        }
        return true
    }

    // The overlay moves from its current size and position to the answer's content area. Size
    // animates over 300 ms and position over 450 ms, all started together. Only the height
    // listener requests layout, so width changes take effect through it, since both size animators
    // run in step.
    open fun getExitAnimation(): AnimatorSet? {
        // Without measured content, the target is the whole answer view at offset 0, 0.
        val finalContentDimensions= (viewAnswer as? MeasuredContentView)?.getContentDimensions() ?:
            MeasuredContentView.ContentDimensions(viewAnswer.width, viewAnswer.height, 0, 0)

        val animatorWidth = ValueAnimator
            .ofInt(viewOverlay.width, finalContentDimensions.width)
            .apply {
                addUpdateListener { viewOverlay.layoutParams.width = it.animatedValue as Int }
                duration = 300
            }

        val animatorHeight = ValueAnimator
            .ofInt(viewOverlay.height, finalContentDimensions.height)
            .apply {
                addUpdateListener {
                    viewOverlay.layoutParams.height = it.animatedValue as Int
                    viewOverlay.requestLayout()
                }
                duration = 300
            }

        // The target translation adds the answer's left and top to the content offset, matching
        // how the overlay was placed over the input.
        val animatorTranslateX = ValueAnimator
            .ofFloat(viewOverlay.translationX, (viewAnswer.left + finalContentDimensions.left).toFloat())
            .apply {
                addUpdateListener { viewOverlay.translationX = it.animatedValue as Float }
                duration = 450
            }

        val animatorTranslateY = ValueAnimator
            .ofFloat(viewOverlay.translationY, (viewAnswer.top + finalContentDimensions.top).toFloat())
            .apply {
                addUpdateListener { viewOverlay.translationY = it.animatedValue as Float }
                duration = 450
            }

        // When the set ends, the real answer is shown and the overlay hidden, which completes the
        // swap started in onRenderExit.
        return AnimatorSet().apply {
            addListener(SimpleAnimatorListener(
                onAnimationEnd = {
                    viewAnswer.visible()
                    viewOverlay.gone()
                }
            ))
            playTogether(
                animatorWidth,
                animatorHeight,
                animatorTranslateX,
                animatorTranslateY
            )
        }
    }
}
