/*
 * Holds task counts and earnings with payout currency, all typed as nullable strings rather than
 * numbers.
 */
package com.obletix.api.retrofit.obletix.model

class UserSummaryRestModel(
    val project_earnings: String? = null,
    val payout_currency: String? = null,
    val payout_currency_symbol: String? = null,
    val num_total_tasks: String? = null,
    val num_paid_tasks: String? = null,
    val num_complete_tasks: String? = null
)
