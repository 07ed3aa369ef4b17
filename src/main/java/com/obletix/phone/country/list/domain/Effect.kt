/*
 * Requests the country list can issue: load countries for a query, or report a chosen country.
 */
package com.obletix.phone.country.list.domain

import com.obletix.telephony.PhoneCountry

sealed class Effect {
    data class LoadData(val query: String = "") : Effect()
    data class CountrySelected(val country: PhoneCountry) : Effect()
}
