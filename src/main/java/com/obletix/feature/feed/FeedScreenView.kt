/*
 * Renders the feed model into a pull-to-refresh list, a progress bar and an error panel, and turns
 * user gestures into Events. onFinishInflate wires the RecyclerView to its layout manager, card
 * animator and adapter. onCreate then returns a Flow that merges refresh requests with the
 * adapter's own events. Under backpressure that Flow keeps only the latest event. Errors fill the
 * error panel only when no cards are loaded. When cards are present, errors appear as long toasts
 * over the list.
 */
package com.obletix.feature.feed

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jakewharton.rxrelay2.PublishRelay
import com.obletix.architecture.FlowView
import com.obletix.feature.feed.domain.Event
import com.obletix.feature.feed.domain.Model
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.feature.feed.view.FeedErrorView
import com.obletix.feature.feed.view.feed.FeedCardAdapter
import com.obletix.feature.feed.view.feed.animator.FeedCardAnimator
import com.obletix.feature.feed.view.feed.animator.FeedCardAnimatorDelegate
import com.obletix.feature.show
import com.obletix.location.LocationError
import com.obletix.ui.bindView
import com.obletix.ui.gone
import com.obletix.ui.visible

import io.reactivex.BackpressureStrategy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

class FeedScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event>, FeedCardAnimatorDelegate {

    private val viewContent: RecyclerView by bindView(R.id.screen_feed_list_content)
    private val viewContentHolder: SwipeRefreshLayout by bindView(R.id.screen_feed_list_content_holder)
    private val viewError: FeedErrorView by bindView(R.id.screen_feed_list_error)
    private val viewProgress: ContentLoadingProgressBar by bindView(R.id.screen_feed_list_progress)

    private val adapter: FeedCardAdapter = FeedCardAdapter()
    private val manager: LinearLayoutManager = LinearLayoutManager(context)
    /**
     * The view passes itself as the animator's delegate, so the animator can call back through
     * onItemAdded.
     */
    private val animator: FeedCardAnimator = FeedCardAnimator(this)
    /**
     * Carries events that start in this view itself; onCreate merges it with the adapter's events.
     */
    private val events: PublishRelay<Event> = PublishRelay.create()

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewContent.apply {
            layoutManager = manager
            itemAnimator = animator
            adapter = this@FeedScreenView.adapter
        }
    }

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // Each pull-to-refresh gesture emits RefreshRequest, and FeedUpdate drops it while a
        // refresh or progress is already active.
        viewContentHolder.setOnRefreshListener {
            events.accept(Event.RefreshRequest)
        }
        // BackpressureStrategy.LATEST drops intermediate events when the collector falls behind
        // and keeps only the most recent one.
        return events
            .mergeWith(adapter.getEvents())
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
    }

    override fun onItemAdded(item: RecyclerView.ViewHolder) {
        // Only an insertion at the top scrolls the list back to the start, so a new first card
        // comes into view; insertions further down leave the scroll position alone.
        if (item.adapterPosition == 0) viewContent.smoothScrollToPosition(0)
    }

    override fun render(model: Model) {
        viewContentHolder.isRefreshing = model.isInRefresh
        viewProgress.show(model.isInProgress)
        adapter.submitList(model.feed)

        when {
            // The order of these cases matters: an error with a null or empty feed takes the error
            // panel, so a failed first load never shows a blank list.
            model.error != null && model.feed.isNullOrEmpty() -> viewError.run {
                visible()
                render(model.error)
            }
            // With content already on screen the error is shown as a toast instead
            model.error != null && !model.feed.isNullOrEmpty() -> {
                // Hides the panel in case an earlier render showed it for an empty feed.
                viewError.gone()
                when (model.error) {
                    is FeedError.Api -> {
                        val message = model.error.error.message
                        // A null API message falls back to the generic offline text.
                        if (message != null) {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        } else {
                            Toast.makeText(context, R.string.feed_screen_error_offline, Toast.LENGTH_LONG).show()
                        }
                    }
                    is FeedError.Location -> when (model.error.error) {
                        LocationError.GooglePlay -> Toast.makeText(context, R.string.feed_screen_error_google_play_services, Toast.LENGTH_LONG).show()
                        LocationError.Mock -> Toast.makeText(context, R.string.feed_screen_error_mock_location, Toast.LENGTH_LONG).show()
                        // Network, NoResult and Permission all map to the same
                        // location-unavailable message.
                        LocationError.Network -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                        LocationError.NoResult -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                        LocationError.Permission -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                        is LocationError.Unknown -> Toast.makeText(context, model.error.error.message, Toast.LENGTH_LONG).show()
                    }
                    // The top-level Permission error reuses the location-unavailable message, and
                    // any other FeedError kind shows no toast.
                    FeedError.Permission -> Toast.makeText(context, R.string.feed_screen_error_location_unavailable, Toast.LENGTH_LONG).show()
                    else -> {}
                }
            }
            // This case is reached only without an error: a non-null empty feed shows the Empty
            // panel, while a null feed hides the panel.
            model.feed?.isEmpty() == true -> viewError.run {
                visible()
                render(FeedError.Empty)
            }
            else -> viewError.gone()
        }
    }

    override fun onDestroy() {

    }
}
