/*
 * A view with no content for the support-help screen: render draws nothing and no events are
 * emitted, so the loop's only action is the Init effect.
 */
package com.obletix.feature.support.help

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.obletix.architecture.FlowView
import com.obletix.feature.support.help.domain.Event
import com.obletix.feature.support.help.domain.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class SupportHelpScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    override fun render(model: Model) {

    }

    /**
     * Returns an empty flow, so this view never sends events to SupportHelpUpdate.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner) = emptyFlow<Event>()

    override fun onDestroy() {

    }
}
