/*
 * Shows the achievements list inside a swipe-to-refresh container and reports each pull gesture as
 * a Refresh event. The recycler gets its layout manager and adapter once inflation finishes. After
 * that, render pushes every model into the adapter, sets the empty view's visibility from whether
 * the list has items, and drives the spinner from isInProgress.
 */
package com.obletix.feature.achievements.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obletix.architecture.FlowView
import com.obletix.feature.achievements.list.domain.Event
import com.obletix.feature.achievements.list.domain.Model
import com.obletix.feature.achievements.list.ui.AchievementAdapter
import com.obletix.ui.bindView
import com.obletix.ui.gone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import ru.ldralighieri.corbind.swiperefreshlayout.refreshes

class AchievementsListScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewContentHolder: SwipeRefreshLayout by bindView(R.id.screen_achievements_list_content_holder)
    private val viewContent: RecyclerView by bindView(R.id.screen_achievements_list_content)
    private val viewEmpty: View by bindView(R.id.screen_achievements_list_empty)

    private val adapter = AchievementAdapter()

    /**
     * Children declared in the layout exist only once inflation has finished, so the recycler is
     * set up here rather than in the constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        viewContent.run {
            layoutManager = LinearLayoutManager(this@AchievementsListScreenView.context)
            adapter = this@AchievementsListScreenView.adapter
        }
    }

    /**
     * Each swipe becomes one Refresh event; scope and lifecycle are not used here.
     */
    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> = merge(
        viewContentHolder.refreshes().map { Event.Refresh },
    )

    override fun render(model: Model) {
        viewEmpty.gone(model.achievements.isNotEmpty())
        adapter.submitList(model.achievements)
        // The spinner follows the model rather than the gesture, so after a swipe it stays on
        // until a DataChanged event clears isInProgress.
        viewContentHolder.isRefreshing = model.isInProgress
    }

    override fun onDestroy() {
        /* NOOP */
    }
}
