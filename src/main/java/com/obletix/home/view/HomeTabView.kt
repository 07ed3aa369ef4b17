/*
 * Wraps a bottom navigation bar so callers work with HomeTab values rather than item positions. A
 * fixed map pairs each HomeTab with one navigation item. Items are added from that map once, and a
 * position is turned back into a tab by finding its item in the map. Selections reach callers as a
 * Flow, and badges are set per position from a set of tabs.
 */
package com.obletix.home.view

import android.content.Context
import android.util.AttributeSet
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.obletix.feature.home.R
import com.obletix.home.domain.data.HomeTab
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class HomeTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AHBottomNavigation(context, attrs, defStyleAttr) {

    /**
     * Item lookup by equality depends on each tab keeping this one item instance.
     */
    private val tabs = mapOf(
        HomeTab.ACHIEVEMENTS to AHBottomNavigationItem(
            R.string.home_tab_achievements, R.drawable.ic_achievements, 0
        ),
        HomeTab.ACTIVITY to AHBottomNavigationItem(
            R.string.home_tab_activity, R.drawable.ic_activity, 0
        ),
        HomeTab.FEED to AHBottomNavigationItem(
            R.string.home_tab_feed, R.drawable.ic_feed, 0
        ),
        HomeTab.PROFILE to AHBottomNavigationItem(
            R.string.home_tab_profile, R.drawable.ic_profile, 0
        ),
        HomeTab.SETTINGS to AHBottomNavigationItem(
            R.string.home_tab_settings, R.drawable.ic_settings, 0
        )
    )

    fun getTab(index: Int): HomeTab? =
        getItem(index)?.let(::toHomeTab)

    /**
     * Scans every position and gives -1 if the tab was never added, e.g. FEED after
     * setItems(listOf(ACTIVITY, PROFILE)).
     */
    fun getIndex(tab: HomeTab): Int =
        (0.until(itemsCount)).map { getTab(it) }.indexOfFirst { it == tab }

    @ExperimentalCoroutinesApi
    fun onTabSelected(): Flow<HomeTab> = callbackFlow {
        val listener = AHBottomNavigation.OnTabSelectedListener { position, _ ->
            getTab(position)?.let { trySendBlocking(it) }
            true
        }
        setOnTabSelectedListener(listener)
        // Detaches the listener when the collector cancels.
        awaitClose { removeOnTabSelectedListener() }
    }

    fun setItems(items: List<HomeTab>) {
        // Only the first call adds items; while the bar already has items, later calls change
        // nothing.
        if (itemsCount == 0) addItems(items.mapNotNull(::toItem))
    }

    fun setNotifications(badges: Set<HomeTab>) {
        // Walks positions in order, so the badge flag for position i comes from the tab shown
        // there.
        0.until(itemsCount).mapNotNull { getTab(it) }
            .map { badges.contains(it) }
            .forEachIndexed { i, show ->
                setNotification(if (show) " " else "", i)
            }
    }

    private fun toItem(tab: HomeTab): AHBottomNavigationItem? =
        tabs[tab]

    private fun toHomeTab(item: AHBottomNavigationItem): HomeTab =
        tabs.entries.first { it.value == item }.key

}
