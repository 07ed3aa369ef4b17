/*
 * Turns each screen event into a new model and a set of effects. Load results and errors clear
 * isInProgress. A toggle sets isInProgress, updates the matching flag at once, and emits a save
 * effect plus an analytics event. While isInProgress is true, toggles are ignored until a
 * DataLoadComplete or Error event clears it. The flag therefore also serialises saves.
 */
package com.obletix.preferences.communication

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.obletix.preferences.communication.domain.Effect
import com.obletix.preferences.communication.domain.Event
import com.obletix.preferences.communication.domain.Model
import com.obletix.preferences.communication.domain.analytics.CommunicationAnalyticsEvents

class CommunicationPreferencesUpdate : Update<Model, Event, Effect> {
  override fun update(model: Model, event: Event): Next<Model, Effect> = when (event) {
    is Event.DataLoadComplete -> onDataLoadComplete(model, event)
    is Event.EmailToggle -> onEmailToggle(model, event)
    is Event.PhoneToggle -> onPhoneToggle(model, event)
    is Event.Error -> onError(model, event)
    is Event.NavigateBack -> onNavigateBack(model)
  }

  /**
   * Overwrites both flags with the loaded values and clears any error. Within update, this and
   * Error are the only events that reset isInProgress, so this also ends a pending toggle save.
   */
  private fun onDataLoadComplete(model: Model, complete: Event.DataLoadComplete): Next<Model, Effect> {
    return Next.next(
        model.copy(
            isDataLoaded = true,
            isInProgress = false,
            error = null,
            isEmailAllowed = complete.isEmailAllowed,
            isPhoneAllowed = complete.isPhoneAllowed
        )
    )
  }

  private fun onEmailToggle(model: Model, toggle: Event.EmailToggle): Next<Model, Effect> {
    return when {
      // Drops toggles while a load or save is pending, so repeated taps cannot start overlapping
      // requests.
      model.isInProgress -> Next.noChange()
      // A toggle to the current value sends nothing. For example, enabling email when it is
      // already allowed produces no change.
      model.isEmailAllowed == toggle.isAllowed -> Next.noChange()
      else -> Next.next(
          model.copy(
              isInProgress = true,
              error = null,
              isEmailAllowed = toggle.isAllowed
          ),
          setOf(
              Effect.SetEmailPreference(toggle.isAllowed),
              Effect.TrackEvent(
                  when {
                    // The analytics event mirrors the requested value: true tracks EmailEnable,
                    // false tracks EmailDisable.
                    toggle.isAllowed -> CommunicationAnalyticsEvents.EmailEnable
                    else -> CommunicationAnalyticsEvents.EmailDisable
                  }
              )
          )
      )
    }
  }

  private fun onPhoneToggle(model: Model, toggle: Event.PhoneToggle): Next<Model, Effect> {
    return when {
      // Follows the same pending and unchanged-value rules as the email toggle.
      model.isInProgress -> Next.noChange()
      model.isPhoneAllowed == toggle.isAllowed -> Next.noChange()
      else -> Next.next(
          model.copy(
              isInProgress = true,
              error = null,
              isPhoneAllowed = toggle.isAllowed
          ),
          setOf(
              Effect.SetPhonePreference(toggle.isAllowed),
              Effect.TrackEvent(
                  when {
                    toggle.isAllowed -> CommunicationAnalyticsEvents.PhoneEnable
                    else -> CommunicationAnalyticsEvents.PhoneDisable
                  }
              )
          )
      )
    }
  }

  /**
   * Stores the error and ends the pending state so that later toggles are accepted again.
   */
  private fun onError(model: Model, e: Event.Error): Next<Model, Effect> {
    return Next.next(
        model.copy(
            isInProgress = false,
            error = e.error
        )
    )
  }

  /**
   * Sets isInProgress so that any toggle arriving during back navigation is ignored.
   */
  private fun onNavigateBack(model: Model): Next<Model, Effect> {
    return Next.next(
        model.copy(isInProgress = true),
        setOf(
            Effect.NavigateBack
        )
    )
  }
}
