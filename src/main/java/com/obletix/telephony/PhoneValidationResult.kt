/*
 * Carries a phone number's country, its number text, and whether it passed validation.
 */
package com.obletix.telephony

data class PhoneValidationResult(
    val country: PhoneCountry,
    val number: String,
    val isValid: Boolean
)
