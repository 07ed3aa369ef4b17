/*
 * Holds the data sent to complete registration; the parental consent flag is nullable, so it can
 * be left unset.
 */
package com.obletix.api.feature.request

import com.obletix.telephony.PhoneCountry
import com.obletix.user.UserGender
import org.threeten.bp.LocalDate

data class SetRegistrationCompleteRequest(
    val country: PhoneCountry,
    val phone: String,
    val dob: LocalDate,
    val gender: UserGender,
    val isMarketingConsentAccepted: Boolean,
    val isParentalConsentAccepted: Boolean?
)
