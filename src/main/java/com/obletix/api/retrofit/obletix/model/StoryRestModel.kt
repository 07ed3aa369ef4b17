/*
 * Carries one story record: id, payout amount with currency and symbol, project name, status, date
 * and reject reason, all nullable.
 */
package com.obletix.api.retrofit.obletix.model

class StoryRestModel(
        val id: Long? = null,
        val payout_value: Double? = null,
        val payout_currency: String? = null,
        val payout_currency_symbol: String? = null,
        val project_name: String? = null,
        val status: String? = null,
        val date: String? = null,
        val reject_reason: String? = null
)
