/*
 * Invite states paired with wire strings; safeValueOf returns UNKNOWN__ for any string that does
 * not exactly equal a constant's rawValue.
 */
package com.obletix.api.type

enum class InviteStatusEnum(val rawValue: String) {
  STARTED("started"),
  PENDING("pending"),
  COMPLETED("completed"),
  PAID("paid"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): InviteStatusEnum {
      for (e in values()) {
        if (e.rawValue == rawValue) return e
      }
      return UNKNOWN__
    }
  }
}
