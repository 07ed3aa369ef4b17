/*
 * Login outcomes paired with wire strings; safeValueOf compares case-sensitively, so "new_user"
 * gives NEW_USER while "NEW_USER" falls through to UNKNOWN__.
 */
package com.obletix.api.type

enum class LoginStatusEnum(val rawValue: String) {
  BLOCKED_COUNTRY("blocked_country"),
  INVALID_NUMBER("invalid_number"),
  RETRY_EXCEEDED("retry_exceeded"),
  RETRY_TIMEOUT("retry_timeout"),
  BLOCKED("blocked"),
  EXISTING_USER("existing_user"),
  NEW_USER("new_user"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): LoginStatusEnum {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
