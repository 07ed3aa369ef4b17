/*
 * Payout amount as a Double with currency and currency symbol strings.
 */
package com.obletix.api.retrofit.obletix.model

class PayoutRestModel(
    val payout_value: Double? = null,
    val payout_currency: String? = null,
    val payout_currency_symbol: String? = null,
)
