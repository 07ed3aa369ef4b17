/*
 * Builds the starting model and effects for the Mobius loop: without loaded data, it marks work in
 * progress and requests both a load and a Viewed analytics event.
 */
package com.obletix.preferences.communication

import com.spotify.mobius.First
import com.spotify.mobius.Init
import com.obletix.preferences.communication.domain.Effect
import com.obletix.preferences.communication.domain.Model
import com.obletix.preferences.communication.domain.analytics.CommunicationAnalyticsEvents

class CommunicationPreferencesInit : Init<Model, Effect> {
  override fun init(model: Model): First<Model, Effect> = when {
    // Loaded data skips reloading and tracking and only clears the progress flag.
    model.isDataLoaded -> First.first(model.copy(isInProgress = false))
    else -> First.first(
        model.copy(isInProgress = true),
        setOf(
            Effect.LoadData,
            Effect.TrackEvent(CommunicationAnalyticsEvents.Viewed)
        )
    )
  }
}
