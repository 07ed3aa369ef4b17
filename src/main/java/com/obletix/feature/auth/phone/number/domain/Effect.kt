/*
 * Side effects requested by the update function. ValidatePhoneNumber and GetVerificationCode carry
 * the country and phone to act on, while the object effects carry no data.
 */
package com.obletix.feature.auth.phone.number.domain

import com.obletix.telephony.PhoneCountry

sealed class Effect {
    data class GetVerificationCode(
        val country: PhoneCountry,
        val phone: String
    ) : Effect()

    object NavigateToContactSupport : Effect()
    object NavigateToNextStep : Effect()
    object GetCountry : Effect()
    object LoadData : Effect()

    data class ValidatePhoneNumber(
        val country: PhoneCountry,
        val phone: String
    ) : Effect()
}
