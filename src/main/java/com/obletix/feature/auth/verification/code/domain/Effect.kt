/*
 * Commands that init and update ask the runtime to perform. Retry and Submit carry the country and
 * phone captured at load time.
 */
package com.obletix.feature.auth.verification.code.domain

import com.obletix.telephony.PhoneCountry

sealed class Effect {

    object Init : Effect()
    object LoadData : Effect()

    object ChangePhoneNumber: Effect()
    data class Retry(val country: PhoneCountry, val phone: String) : Effect()
    data class Submit(val country: PhoneCountry, val phone: String, val code: String) : Effect()

    object NavigateToContactSupport: Effect()
    object NavigateToNextStep: Effect()
    object NavigateToSplash: Effect()

}
