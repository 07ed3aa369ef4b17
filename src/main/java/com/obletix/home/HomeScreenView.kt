/*
 * Hosts the home screen: a bottom tab bar above a pager whose pages are the pager's own inflated
 * children. onFinishInflate styles the bar and attaches an adapter sized to the pager's child
 * count. onCreate merges tab clicks and page swipes into one flow of TabSelected events, and
 * onDestroy removes both listeners. render pushes the model's tabs, badges and active tab into
 * both widgets.
 */
package com.obletix.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.obletix.architecture.FlowView
import com.obletix.feature.home.R
import com.obletix.home.domain.Event
import com.obletix.home.domain.Model
import com.obletix.home.domain.data.HomeTab
import com.obletix.home.view.HomeTabView
import com.obletix.ui.bindView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import ru.ldralighieri.corbind.viewpager.pageSelections

class HomeScreenView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FlowView<Model, Event> {

    private val viewContent by bindView<ViewPager>(R.id.screen_home_content)
    internal val viewNavigation by bindView<HomeTabView>(R.id.screen_home_navigation)

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewNavigation.setAccentColor(Color.parseColor("#2b2b2b"))
        viewNavigation.setInactiveColor(Color.parseColor("#662b2b2b"))
        viewNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        viewNavigation.setNotificationBackground(ContextCompat.getDrawable(context, R.drawable.bg_notification))
        // Four retained pages on each side means that, with up to five pages, no page view is
        // destroyed. The static adapter cannot build a page's view again.
        viewContent.offscreenPageLimit = 4
        viewContent.adapter = StaticPagerAdapter(viewContent.childCount)
    }

    override fun onCreate(scope: CoroutineScope, lifecycle: LifecycleOwner): Flow<Event> {
        val tabs = viewNavigation.onTabSelected().map {
            Event.TabSelected(it)
        }
        // Swiping the pager selects the matching tab as well
        val pages = viewContent.pageSelections().mapNotNull {
            // A swipe to a position with no tab gives null, and mapNotNull drops it instead of
            // emitting an event.
            viewNavigation.getTab(it)
        }.map {
            Event.TabSelected(it)
        }
        // flattenMerge collects both flows at the same time, so events arrive in the order the
        // user produces them.
        return flowOf<Flow<Event>>(tabs, pages).flattenMerge()
    }

    override fun onDestroy() {
        viewNavigation.setOnTabSelectedListener(null)
        viewContent.clearOnPageChangeListeners()
    }

    override fun render(model: Model) {
        // Tabs are ordered by the fixed sortIndex, not by their order in model.tabs. For example,
        // [PROFILE, FEED] shows FEED first.
        viewNavigation.setItems(model.tabs.sortedBy { it.sortIndex() })
        viewNavigation.setNotifications(model.badges)

        // The same index drives the bar and the pager, so the pager's children must be laid out in
        // this sorted tab order.
        val index = viewNavigation.getIndex(model.active)
        viewNavigation.setCurrentItem(index, false)
        viewContent.setCurrentItem(index)
    }

    // Pages are the pager's own inflated children
    class StaticPagerAdapter(private val count: Int) : PagerAdapter() {
        /**
         * Returns the child view that already exists at this position instead of inflating one.
         * isViewFromObject then matches it by identity.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any = container.getChildAt(position)
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
        override fun getCount(): Int = count
    }

    private fun HomeTab.sortIndex(): Int = when(this) {
        HomeTab.FEED -> 0
        HomeTab.ACTIVITY -> 1
        HomeTab.ACHIEVEMENTS -> 2
        HomeTab.PROFILE -> 3
        HomeTab.SETTINGS -> 4
    }
}
