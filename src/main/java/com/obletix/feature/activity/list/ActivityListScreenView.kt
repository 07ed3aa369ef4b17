/*
 * Shows a screen with a vertical list of user activities and a horizontally snapping graph of
 * months, and turns what the user does there into a stream of Event values. onFinishInflate sets
 * up both lists, onCreate builds the event streams, and render pushes each Model into the views
 * and adapters. Scrolling either list, or an event from the graph adapter, yields a date. The
 * merged month stream then scrolls whichever list is not already showing that month, which keeps
 * the two lists in step. Streams that only cause side effects end in filterIsInstance<Event>, so
 * they run while collected but emit nothing.
 */
package com.obletix.feature.activity.list

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.obletix.architecture.FlowView
import com.obletix.feature.activity.list.domain.Event
import com.obletix.feature.activity.list.domain.Model
import com.obletix.feature.activity.list.view.adapter.GraphAdapter
import com.obletix.feature.activity.list.view.adapter.GraphLayoutManager
import com.obletix.feature.activity.list.view.adapter.UserActivityAdapter
import com.obletix.feature.activity.list.view.adapter.UserActivityLayoutManager
import com.obletix.ui.bindView
import com.obletix.ui.findFirstVisibleItemPosition
import com.obletix.ui.setPayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import org.threeten.bp.OffsetDateTime

import ru.ldralighieri.corbind.swiperefreshlayout.refreshes
import ru.ldralighieri.corbind.view.ViewScrollChangeEvent
import ru.ldralighieri.corbind.view.globalLayouts
import ru.ldralighieri.corbind.view.scrollChangeEvents

class ActivityListScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewHolder: SwipeRefreshLayout by bindView(R.id.screen_activity_list_content_holder)
    private val viewContent: RecyclerView by bindView(R.id.screen_activity_list_content)
    private val viewGraph: RecyclerView by bindView(R.id.screen_activity_list_graph)
    private val viewTotalCountValue: TextView by bindView(R.id.screen_activity_list_total_value)
    private val viewPayoutValue: TextView by bindView(R.id.screen_activity_list_payout_value)
    /**
     * Both adapters are shared: render submits their lists, while onCreate reads items, positions
     * and events from them.
     */
    private val content = UserActivityAdapter()
    private val graph = GraphAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(viewContent) {
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
                // If the drawable is not found, the decoration keeps its default divider.
                ContextCompat.getDrawable(context, R.drawable.deco_list_divider_grey)?.let { drawable ->
                    it.setDrawable(drawable)
                }
                addItemDecoration(it)
            }
            layoutManager = UserActivityLayoutManager(context)
            setHasFixedSize(true)
            adapter = content
        }
        // The snap helper settles the graph on one entry; the side padding set in onCreate lets
        // every entry, including the first and last, reach the center.
        LinearSnapHelper().also {
            it.attachToRecyclerView(viewGraph)
        }.also {
            with(viewGraph) {
                layoutManager = GraphLayoutManager(context)
                setHasFixedSize(true)
                adapter = graph
            }
        }
    }

    @FlowPreview
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        // Layout emissions carry no value, so distinctUntilChanged lets only the first through.
        // Padding is therefore applied once for each collection, after the view has a size.
        val paddingEvents = globalLayouts()
            .distinctUntilChanged()
            .onEach {
                // Example: width 1080 and entry width 200 give padding (1080 - 200) / 2 = 440 on
                // each side.
                val padding = (width - resources.getDimensionPixelSize(R.dimen.activity_list_graph_entry_width)) / 2
                viewGraph.setPadding(padding, 0, padding, 0)
                // Bottom padding of half the height lets the last items scroll up to the top, so
                // that they can become the first visible position.
                viewContent.setPadding(0, 0, 0, height / 2)
            }.flowOn(Dispatchers.Main)
            .filterIsInstance<Event>()

        // Each pull-to-refresh gesture becomes a RefreshRequest.
        val refreshEvents = viewHolder.refreshes().map { Event.RefreshRequest }

        val graphMonthStarts = graph.getEvents().map { it.created }
        // Waits until scrolling pauses for UI_DEBOUNCE, then takes the first visible entry. It
        // drops repeats and NO_POSITION, then maps the entry to its created date.
        val graphMonthChanges = viewGraph.getScrollEvents()
            .debounce(UI_DEBOUNCE)
            .map { viewGraph.findFirstVisibleItemPosition() }
            .distinctUntilChanged()
            .filterNot { it == RecyclerView.NO_POSITION }
            .map { graph.getGraphMonth(it).created }
            .flowOn(Dispatchers.Main)

        val clicks = content.getEvents().map { Event.UserActivityClicked(it) }
        val contentMonthChanges = viewContent.getScrollEvents()
            .debounce(UI_DEBOUNCE)
            .map { viewContent.findFirstVisibleItemPosition() }
            .distinctUntilChanged()
            .filterNot { it == RecyclerView.NO_POSITION }
            .map { content.getUserActivity(it).created }
            .flowOn(Dispatchers.Main)

        // The three date sources are debounced again, so a burst of changes yields only the last
        // date.
        val monthChanges = flowOf(
            graphMonthStarts,
            graphMonthChanges,
            contentMonthChanges
        ).flattenMerge()
            .debounce(UI_DEBOUNCE)
            .distinctUntilChanged()
            .onEach { time ->
                viewGraph.findFirstVisibleItemPosition().let { first ->
                    if (first != RecyclerView.NO_POSITION && !graph.getGraphMonth(first).created.isSameMonth(time)) {
                        // Runs only when the first visible graph entry is in a different month. A
                        // date the graph already shows, such as one produced by this scroll
                        // itself, therefore causes no new scroll.
                        viewGraph.smoothScrollToPosition(graph.getPosition(time))
                    }
                }
            }
            .onEach { time ->
                viewContent.findFirstVisibleItemPosition().let { first ->
                    if (first != RecyclerView.NO_POSITION && !content.getUserActivity(first).created.isSameMonth(time)) {
                        // Same guard as for the graph. A date from a content scroll never moves
                        // the content list again.
                        viewContent.smoothScrollToPosition(content.getPosition(time))
                    }
                }
            }
            .flowOn(Dispatchers.Main)
            .filterIsInstance<Event>()

        // flattenMerge collects all four streams at the same time, and interleaves clicks and
        // refresh requests as they occur.
        return flowOf(
            paddingEvents,
            clicks,
            refreshEvents,
            monthChanges
        ).flattenMerge()
    }

    /**
     * Nothing to release here; the scroll listeners are removed by awaitClose when collection is
     * cancelled.
     */
    override fun onDestroy() { }

    @SuppressLint("SetTextI18n")
    override fun render(model: Model) {
        viewHolder.isRefreshing = model.isInProgress
        viewTotalCountValue.text = "${model.summary.count}"
        viewPayoutValue.setPayout(model.summary.payout)
        content.submitList(model.values)
        graph.submitList(model.months)
        // Only a String error shows a toast; null shows nothing. Each render that carries an error
        // shows it again.
        when (val error = model.error) {
            is String ->
                Toast.makeText(context, error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Compares only year and month fields, so 2020-03-01 and 2020-03-31 match, while dates in the
     * same month of different years do not.
     */
    private fun OffsetDateTime.isSameMonth(other: OffsetDateTime): Boolean {
        return this.year == other.year && this.monthValue == other.monthValue
    }

    // View scroll change events need API 23; older versions fall back to a RecyclerView scroll listener
    @FlowPreview
    @TargetApi(Build.VERSION_CODES.M)
    private fun RecyclerView.getScrollEvents(): Flow<ViewScrollChangeEvent> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        this.scrollChangeEvents()
    } else {
        // On older API levels, events come from a RecyclerView scroll listener. Its dx and dy
        // deltas fill both the new and old scroll fields; callers here use the event only as a
        // trigger.
        callbackFlow {
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // trySendBlocking can hold the main thread while the channel buffer is full.
                    trySendBlocking(ViewScrollChangeEvent(recyclerView, dx, dy, dx, dy))
                }
            }
            addOnScrollListener(listener)
            awaitClose {
                // Runs when the collector is cancelled and clears the scroll listeners on this
                // RecyclerView.
                clearOnScrollListeners()
            }
        }
    }

    private companion object {
        /**
         * Debounce in milliseconds, used for both scroll streams and the merged month stream.
         */
        private const val UI_DEBOUNCE = 50L
    }
}
