/*
 * Serializable country list state; its defaults mean nothing loaded, an empty query, no selection
 * and no results.
 */
package com.obletix.phone.country.list.domain

import com.obletix.telephony.PhoneCountry
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    val query: String = "",
    val selected: PhoneCountry? = null,
    val result: List<PhoneCountry> = emptyList()
)
