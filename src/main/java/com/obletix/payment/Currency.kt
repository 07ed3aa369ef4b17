/*
 * Serializable currency value that counts as empty when its code or symbol is blank.
 */
package com.obletix.payment

import kotlinx.serialization.Serializable

@Serializable
data class Currency(
  val code: String,
  val symbol: String
) {
  val isEmpty: Boolean = code.isBlank() || symbol.isBlank()

  companion object { val EMPTY = Currency("", "") }
}
