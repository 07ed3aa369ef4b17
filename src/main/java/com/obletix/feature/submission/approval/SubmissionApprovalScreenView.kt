/*
 * Approval screen with one submit button, tied into the FlowView cycle. Button clicks leave
 * onCreate as SubmitClicked events, and render mirrors isInProgress back onto the button.
 */
package com.obletix.feature.submission.approval

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton
import com.obletix.architecture.FlowView
import com.obletix.feature.submission.approval.R
import com.obletix.feature.submission.approval.domain.Event
import com.obletix.feature.submission.approval.domain.Model
import com.obletix.ui.bindView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.ldralighieri.corbind.view.clicks

class SubmissionApprovalScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewSubmit: MaterialButton by bindView(R.id.screen_submission_approval_submit)

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // Each tap becomes SubmitClicked, and duplicate taps are filtered later by
        // SubmissionApprovalUpdate, not here.
        return viewSubmit.clicks().map { Event.SubmitClicked }
    }

    override fun render(model: Model) {
        // The button is disabled while a submit is under way: after the first click sets
        // isInProgress to true, further taps can't reach the button.
        viewSubmit.isEnabled = !model.isInProgress
    }

    override fun onDestroy() {
    }

}
