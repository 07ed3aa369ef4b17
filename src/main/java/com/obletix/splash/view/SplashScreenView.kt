/*
 * Shows splash task progress as a horizontal list and reveals the list and a progress bar two
 * seconds after its flow starts. As a FlowView it takes a Model and produces Events. render turns
 * each task entry of the model into a TaskProgress row for the adapter. The flow from onCreate
 * only changes visibility and never emits.
 */
package com.obletix.splash.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obletix.architecture.FlowView
import com.obletix.feature.splash.R
import com.obletix.splash.domain.Event
import com.obletix.splash.domain.Model
import com.obletix.splash.view.adapter.TaskProgress
import com.obletix.splash.view.adapter.TaskProgressAdapter
import com.obletix.ui.bindView
import com.obletix.ui.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class SplashScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {
    /**
     * Both views come from the inflated layout through bindView, so they should be used only after
     * inflation has finished.
     */
    private val viewProgress: RecyclerView by bindView(R.id.screen_splash_progress)
    private val viewProgressBar: ProgressBar by bindView(R.id.screen_splash_progress_bar)
    /**
     * One adapter lives for the whole life of the view; render only swaps its list.
     */
    private val adapter = TaskProgressAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This runs in onFinishInflate because the RecyclerView child exists only once inflation
        // is done.
        viewProgress.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        viewProgress.adapter = adapter
    }

    // Emits no events; only reveals the progress views after a short delay.
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = flow {
        // The delay starts only when the flow is collected; if the collecting scope is cancelled
        // within 2000 ms, the views are never revealed.
        delay(2000)
        // The collector may run off the main thread, so the visibility changes are switched to
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            viewProgress.visible()
            viewProgressBar.visible()
        }
    }

    override fun render(model: Model) {
        // Each task entry is destructured into its name and state, so the list has exactly one row
        // per task, in the order of model.tasks.
        adapter.submitList(model.tasks.map { (task, state) ->
            TaskProgress(
                task = task,
                state = state
            )
        })
    }

    /**
     * The view holds nothing here that needs releasing.
     */
    override fun onDestroy() {}
}
