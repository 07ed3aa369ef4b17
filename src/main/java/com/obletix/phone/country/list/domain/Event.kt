/*
 * Inputs to the country list: query edits, load results tagged with their query, a selection that
 * may be null, and confirmation.
 */
package com.obletix.phone.country.list.domain

import com.obletix.telephony.PhoneCountry

sealed class Event {
    data class QueryChanged(val query: String) : Event()
    data class DataLoaded(val query: String, val result: List<PhoneCountry>) : Event()
    data class CountrySelected(val value: PhoneCountry?) : Event()
    object CountryConfirm : Event()
}
