/*
 * Inputs to the update logic: load results, user toggles carrying the requested value, errors and
 * back navigation.
 */
package com.obletix.preferences.communication.domain

import com.obletix.error.ErrorResult

sealed class Event {
  data class DataLoadComplete(val isEmailAllowed: Boolean, val isPhoneAllowed: Boolean) : Event()

  data class EmailToggle(val isAllowed: Boolean) : Event()

  data class PhoneToggle(val isAllowed: Boolean) : Event()

  data class Error(val error: ErrorResult) : Event()

  object NavigateBack : Event()
}
