/*
 * Serializable pair of an amount and a currency, with BigDecimalSerializer handling the amount.
 */
package com.obletix.payment

import com.obletix.serializer.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class Payout(
  @Serializable(with = BigDecimalSerializer::class)
  val amount: BigDecimal,
  val currency: Currency
) {
  val isEmpty: Boolean = amount <= BigDecimal.ZERO

  /**
   * True only for a positive amount with a non-blank currency code and symbol; a zero or negative
   * amount is empty.
   */
  val isPayout: Boolean = !isEmpty && !currency.isEmpty

  companion object { val EMPTY = Payout(BigDecimal.ZERO, Currency.EMPTY) }
}
