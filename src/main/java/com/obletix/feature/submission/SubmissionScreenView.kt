/*
 * Screen view for the submission feature that plugs into the FlowView cycle. onCreate returns an
 * empty flow, so the screen sends no events, and render and onDestroy have empty bodies, so a new
 * model never changes the layout.
 */
package com.obletix.feature.submission

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.obletix.architecture.FlowView
import com.obletix.feature.submission.domain.Event
import com.obletix.feature.submission.domain.Model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class SubmissionScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        return emptyFlow()
    }

    override fun render(model: Model) {

    }

    override fun onDestroy() {

    }

}
