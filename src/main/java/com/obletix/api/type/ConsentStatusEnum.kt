/*
 * Consent answers paired with wire strings; safeValueOf turns any unmatched string into UNKNOWN__
 * instead of failing.
 */
package com.obletix.api.type

enum class ConsentStatusEnum(val rawValue: String) {
  AGREED("agreed"),
  REJECTED("rejected"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): ConsentStatusEnum {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
