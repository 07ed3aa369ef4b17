/*
 * Analytics events for the phone-number screen: each subclass fixes its event name, the subclasses
 * that carry data turn their constructor value into the properties map, and all of them share one
 * screen label.
 */
package com.obletix.feature.auth.phone.number.domain.data

import com.obletix.analytics.AnalyticsEvent

/**
 * Properties default to an empty map, so the object events send no extra data.
 */
sealed class AuthPhoneNumberAnalyticsEvent(
  override val event: String,
  override val properties: Map<String, Any> = emptyMap()
) : AnalyticsEvent {
  override val screen: String = "Phone Number"

  object ClickedChangeCountry : AuthPhoneNumberAnalyticsEvent("Tap Change Country")
  object ClickedSubmit : AuthPhoneNumberAnalyticsEvent("Tap Submit")
  object UserBlocked : AuthPhoneNumberAnalyticsEvent("User Blocked")
  data class CompleteSubmit(
    val isNewUser: Boolean
  ) : AuthPhoneNumberAnalyticsEvent("Submit Success", mapOf("isNewUser" to isNewUser))
  data class Error(
    val error: String
  ) : AuthPhoneNumberAnalyticsEvent("Error", mapOf("error" to error))
}
