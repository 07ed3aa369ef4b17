/*
 * Side effects that the update logic requests: loading, saving each preference, navigating back
 * and sending analytics.
 */
package com.obletix.preferences.communication.domain

import com.obletix.analytics.AnalyticsEvent

sealed class Effect {
  object LoadData : Effect()

  data class SetEmailPreference(val isAllowed: Boolean) : Effect()

  data class SetPhonePreference(val isAllowed: Boolean) : Effect()

  object NavigateBack : Effect()

  data class TrackEvent(val event: AnalyticsEvent) : Effect()
}
