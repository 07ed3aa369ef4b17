/*
 * Pairs a country with whether it is the current selection, for one list row.
 */
package com.obletix.phone.country.list.view.adapter

import com.obletix.telephony.PhoneCountry

data class PhoneCountryEntry(
    val value: PhoneCountry,
    val isSelected: Boolean
)
