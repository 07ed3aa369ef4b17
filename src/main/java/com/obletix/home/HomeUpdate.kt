/*
 * Turns home-screen events into a new Model plus effects. update routes each Event subtype to a
 * Model extension, which checks the current state and builds a Result with next, empty or
 * dispatch. Analytics, badge dismissal and feedback are requested as returned Effect values rather
 * than done here.
 */
package com.obletix.home

import com.obletix.architecture.FlowUpdate
import com.obletix.architecture.FlowUpdate.Result
import com.obletix.home.domain.Effect
import com.obletix.home.domain.Event
import com.obletix.home.domain.Model
import com.obletix.home.domain.analytics.HomeAnalyticsEvents
import com.obletix.home.domain.data.HomeTab

class HomeUpdate : FlowUpdate<Model, Event, Effect> {
    override fun update(model: Model, event: Event): Result<Model, Effect> = when (event) {
        is Event.InitComplete -> model.onInitComplete(event)
        is Event.DismissBadge -> model.onDismissBadge(event)
        is Event.ShowBadge -> model.onShowBadge(event)
        is Event.TabSelected -> model.onTabSelected(event)
        is Event.ScheduleFeedback -> model.onScheduleFeedback()
        is Event.DisplayFeedback -> model.onDisplayFeedback()
    }

    /**
     * A repeated InitComplete yields empty(), so the tabs and badges are not reset and the active
     * tab is not forced back to FEED.
     */
    private fun Model.onInitComplete(event: Event.InitComplete): Result<Model, Effect> {
        return if (isInitComplete) empty() else next(
            copy(
                isInitComplete = true,
                active = HomeTab.FEED,
                tabs = event.tabs,
                badges = event.badges
            )
        )
    }

    private fun Model.onDismissBadge(event: Event.DismissBadge): Result<Model, Effect> {
        // Checking membership first means dismissing an unbadged tab yields empty() instead of an
        // unchanged copy; onShowBadge is the mirror case.
        return if (event.tab in badges) next(copy(badges = badges - event.tab)) else empty()
    }

    private fun Model.onShowBadge(event: Event.ShowBadge): Result<Model, Effect> {
        return if (event.tab in badges) empty() else next(copy(badges = badges + event.tab))
    }

    private fun Model.onTabSelected(event: Event.TabSelected): Result<Model, Effect> {
        // Re-selecting the active tab yields empty(), so no analytics event is tracked.
        return if (active == event.tab) {
            empty()
        } else {
            // This when has no else branch, so any new HomeTab value must get a case here.
            val effect = Effect.TrackEvent(when(event.tab) {
                HomeTab.FEED -> HomeAnalyticsEvents.FeedTabSelected
                HomeTab.ACTIVITY -> HomeAnalyticsEvents.ActivityTabSelected
                HomeTab.ACHIEVEMENTS -> HomeAnalyticsEvents.AchievementsTabSelected
                HomeTab.PROFILE -> HomeAnalyticsEvents.ProfileTabSelected
                HomeTab.SETTINGS -> HomeAnalyticsEvents.SettingsTabSelected
            })
            // The badge stays in the model and only Effect.DismissBadge is emitted; within this
            // class, only onDismissBadge removes entries from badges.
            if (event.tab in badges) {
                next(
                    copy(active = event.tab),
                    effect,
                    Effect.DismissBadge(event.tab)
                )
            } else {
                next(copy(active = event.tab), effect)
            }
        }
    }

    /**
     * Both feedback events pass straight through as the matching Effect, without checking the
     * model.
     */
    private fun Model.onScheduleFeedback(): Result<Model, Effect> =
        dispatch(Effect.ScheduleFeedback)
    private fun Model.onDisplayFeedback(): Result<Model, Effect> =
        dispatch(Effect.DisplayFeedback)
}
