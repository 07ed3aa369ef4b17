/*
 * A FrameLayout acting as the feedback screen's FlowView: onCreate turns taps on seven child views
 * into one stream of Events, and render picks which panel to show from the Model. The three panels
 * (landing, feedback, review) each carry a pair of buttons, while the overlay and progress views
 * sit outside them.
 */
package com.obletix.feature.feedback

import com.obletix.feature.feedback.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowView
import com.obletix.feature.feedback.data.FeedbackState
import com.obletix.feature.feedback.domain.Event
import com.obletix.feature.feedback.domain.Model
import com.obletix.ui.bindView
import com.obletix.ui.gone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ru.ldralighieri.corbind.view.clicks

class FeedbackScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    /**
     * The progress view and the three panels are switched in render; the button views feed
     * onCreate.
     */
    private val viewProgress: View by bindView(R.id.screen_feedback_progress)
    private val viewOverlay: View by bindView(R.id.screen_feedback_overlay)
    private val viewLanding: View by bindView(R.id.screen_feedback_landing)
    private val viewLandingNegative: View by bindView(R.id.screen_feedback_landing_negative)
    private val viewLandingPositive: View by bindView(R.id.screen_feedback_landing_positive)
    private val viewFeedback: View by bindView(R.id.screen_feedback_feedback)
    private val viewFeedbackConfirm: View by bindView(R.id.screen_feedback_feedback_confirm)
    private val viewFeedbackReject: View by bindView(R.id.screen_feedback_feedback_reject)
    private val viewReview: View by bindView(R.id.screen_feedback_review)
    private val viewReviewConfirm: View by bindView(R.id.screen_feedback_review_confirm)
    private val viewReviewReject: View by bindView(R.id.screen_feedback_review_reject)

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // flattenMerge collects all seven click flows at once, so events come out in tap order
        // whichever view was tapped, and an overlay tap yields Dismiss whatever the panel.
        return flowOf(
            viewOverlay.clicks().map { Event.Dismiss },
            viewLandingNegative.clicks().map { Event.Landing.Negative },
            viewLandingPositive.clicks().map { Event.Landing.Positive },
            viewFeedbackConfirm.clicks().map { Event.Feedback.Confirm },
            viewFeedbackReject.clicks().map { Event.Feedback.Reject },
            viewReviewConfirm.clicks().map { Event.Review.Confirm },
            viewReviewReject.clicks().map { Event.Review.Reject }
        ).flattenMerge()
    }

    /**
     * At most one of these four calls gets false: with isInProgress=false and state=Review, only
     * viewReview does; while in progress, only viewProgress does.
     */
    override fun render(model: Model) {
        viewProgress.gone(!model.isInProgress)
        viewLanding.gone(model.isInProgress || model.state != FeedbackState.Landing)
        viewFeedback.gone(model.isInProgress || model.state != FeedbackState.Feedback)
        viewReview.gone(model.isInProgress || model.state != FeedbackState.Review)
    }

    /**
     * No teardown is needed here, because the corbind click flows drop their listeners when their
     * collector is cancelled.
     */
    override fun onDestroy() {}

}
