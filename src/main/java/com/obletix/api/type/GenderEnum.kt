/*
 * Gender choices paired with lowercase wire strings, plus UNKNOWN__ spelled as is.
 */
package com.obletix.api.type

enum class GenderEnum(val rawValue: String) {
  MALE("male"),
  FEMALE("female"),
  OTHER("other"),
  UNKNOWN__("UNKNOWN__");

  companion object
}
