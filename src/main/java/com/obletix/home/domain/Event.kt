/*
 * Inputs to HomeUpdate.update, whose when must cover each subclass; InitComplete carries both the
 * available tabs and the badged tabs as sets.
 */
package com.obletix.home.domain

import com.obletix.home.domain.data.HomeTab

sealed class Event {
    data class InitComplete(val tabs: Set<HomeTab>, val badges: Set<HomeTab>) : Event()

    data class DismissBadge(val tab: HomeTab) : Event()
    data class ShowBadge(val tab: HomeTab) : Event()
    data class TabSelected(val tab: HomeTab) : Event()

    object ScheduleFeedback : Event()
    object DisplayFeedback : Event()
}
