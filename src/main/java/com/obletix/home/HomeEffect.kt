/*
 * Turns home-screen effects into event flows: tab setup, badge updates, payout-driven feedback
 * prompts, badge dismissal, navigation and analytics. Badge visibility compares hash codes of the
 * latest payout data against values kept in HomePreferences, and those checks write the new hash
 * and reset the "introduced" flag as a side effect. A dismissal sets that flag back, so a badge
 * stays hidden until the payout data changes. Feedback runs in two steps: activity changes yield
 * ScheduleFeedback, and scheduling later yields DisplayFeedback, which navigates.
 */
package com.obletix.home

import com.obletix.activity.UserActivity
import com.obletix.analytics.Analytics
import com.obletix.architecture.FlowEffect
import com.obletix.config.FeatureConfig
import com.obletix.database.ActivityDatabase
import com.obletix.feedback.Feedback
import com.obletix.feedback.FeedbackTrigger
import com.obletix.home.domain.Effect
import com.obletix.home.domain.Event
import com.obletix.home.domain.data.HomeTab
import com.obletix.log.LogService
import com.obletix.navigation.Navigator
import com.obletix.preferences.feature.HomePreferences
import com.obletix.preferences.feature.UserPreferences
import com.obletix.referral.ReferralStatus
import com.obletix.submission.SubmissionStatus
import com.obletix.user.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import org.threeten.bp.OffsetDateTime

class HomeEffect(
  private val activity: ActivityDatabase,
  private val analytics: Analytics,
  private val features: FeatureConfig,
  private val feedback: Feedback,
  private val home: HomePreferences,
  private val log: LogService,
  private val navigator: Navigator,
  private val user: UserPreferences
) : FlowEffect<Effect, Event> {
  override fun effect(effect: Effect): Flow<Event> = when (effect) {
    Effect.Init -> onInit()
    Effect.GetBadgeChanges -> onGetBadgeChanges()
    Effect.GetFeedbackRequests -> onGetFeedbackRequests()
    is Effect.DismissBadge -> flow { emit(onDismissBadge(effect.tab)) }
    // Emits nothing when feedback is no longer available after the wait.
    Effect.ScheduleFeedback -> flow { onScheduleFeedback()?.apply { emit(this) } }
    // Emits no event; it only navigates, on the main dispatcher.
    Effect.DisplayFeedback -> flow<Event> {
      navigator.goToFeedbackScreen()
    }.flowOn(Dispatchers.Main)
    is Effect.TrackEvent -> flow {
      analytics.track(effect.event)
    }
  }

  private fun onInit(): Flow<Event> {
    // Always FEED, ACTIVITY and SETTINGS, plus exactly one of ACHIEVEMENTS or PROFILE depending on
    // the feature flag.
    val tabs = mutableSetOf(HomeTab.FEED, HomeTab.ACTIVITY, HomeTab.SETTINGS).apply {
      if (features.isAchievementsEnabled) {
        add(HomeTab.ACHIEVEMENTS)
      } else {
        add(HomeTab.PROFILE)
      }
    }
    val badges = mutableSetOf<HomeTab>().apply {
      // This check stores the payout hash, so a later profile update with the same payout no
      // longer shows the badge.
      if (isProfileBadgeVisible(user.profile)) add(HomeTab.PROFILE)
    }
    return flowOf(Event.InitComplete(
      tabs = tabs,
      badges = badges
    ))
  }

  /**
   * Merges both sources concurrently; only ShowBadge is ever emitted here, never a hide.
   */
  private fun onGetBadgeChanges(): Flow<Event> = flowOf(
    activity.changes()
      .distinctUntilChanged()
      .filter { isActivityBadgeVisible(it) }
      .map { Event.ShowBadge(HomeTab.ACTIVITY) },
    user.onProfileUpdate().asFlow()
      .filter { isProfileBadgeVisible(it) }
      .map { Event.ShowBadge(HomeTab.PROFILE) }
  ).flattenMerge()

  /**
   * The second filter ignores the list and asks Feedback again on each distinct activity change.
   */
  private fun onGetFeedbackRequests(): Flow<Event> =
    activity.changes()
      .distinctUntilChanged()
      .filter { activities -> activities.any { isPayout(it) } }
      .filter { feedback.isAvailable(FeedbackTrigger.PAYOUT) }
      .map { Event.ScheduleFeedback }

  /**
   * Unsupported tabs are logged but still produce DismissBadge.
   */
  private fun onDismissBadge(tab: HomeTab): Event {
    when (tab) {
      HomeTab.ACTIVITY -> home.isActivityPayoutIntroduced = true
      HomeTab.PROFILE -> home.isReferralSchemeIntroduced = true
      else -> log.error(NotImplementedError("Unsupported dismiss tab " + tab))
    }
    return Event.DismissBadge(tab)
  }

  private suspend fun onScheduleFeedback(): Event? {
    // Waits 3000 ms and then checks availability again, because it may have changed since the
    // request was emitted.
    delay(3000)
    val trigger = FeedbackTrigger.PAYOUT
    if (feedback.isAvailable(trigger)) {
      feedback.trigger(trigger)
      return Event.DisplayFeedback
    } else {
      return null
    }
  }

  /**
   * Only the last payout in the list counts; its toString hash identifies it.
   */
  private fun isActivityBadgeVisible(all: List<UserActivity>): Boolean {
    if (all.isEmpty()) {
      return false
    } else {
      return all
        .lastOrNull { isPayout(it) }
        ?.let { entity ->
          val hash = entity.toString().hashCode()
          return@let when {
            // A new payout created within 7 days resets the flag and stores its hash. For example,
            // a payout from 3 days ago shows the badge. A payout from 10 days ago is never stored,
            // so it is checked again on every change.
            home.activityPayoutHashCode != hash && entity.created.isAfter(OffsetDateTime.now().minusDays(7)) -> {
              home.isActivityPayoutIntroduced = false
              home.activityPayoutHashCode = hash
              true
            }
            // The same payout keeps showing until a dismissal sets the introduced flag.
            home.activityPayoutHashCode == hash && !home.isActivityPayoutIntroduced -> true
            else -> false
          }
        }
        ?: false
    }
  }

  // The badge is shown only when the referral payout differs from the last one seen.
  private fun isProfileBadgeVisible(profile: UserProfile): Boolean {
    val referralSchemeHashCode = profile.referral.payout.hashCode()
    val isEmpty = profile.referral.payout.isEmpty
    val isChanged = home.referralSchemeHashCode != referralSchemeHashCode

    if (isChanged) {
      home.isReferralSchemeIntroduced = false
      home.referralSchemeHashCode = referralSchemeHashCode
    }

    return !isEmpty && isChanged
  }

  /**
   * A payout counts only when marked as a payout and settled: a referral must be PAID and a
   * submission FINAL.
   */
  private fun isPayout(activity: UserActivity): Boolean = when (activity) {
    is UserActivity.UserActivityReferral -> activity.payout.isPayout && activity.status == ReferralStatus.PAID
    is UserActivity.UserActivitySubmission -> activity.payout.isPayout && activity.status == SubmissionStatus.FINAL
    is UserActivity.UserActivityEmpty -> false
    is UserActivity.UserActivityMonth -> false
  }
}
