/*
 * A serializable phone number whose country defaults to PhoneCountry.EMPTY and whose digits
 * default to empty text.
 */
package com.obletix.telephony

import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumber(
    val country: PhoneCountry = PhoneCountry.EMPTY,
    val number: String = ""
)
