/*
 * Inputs to the update function: user edits and clicks, plus completions and errors reported back
 * after effects run.
 */
package com.obletix.feature.auth.phone.number.domain

import com.obletix.feature.auth.phone.number.domain.data.AuthError
import com.obletix.telephony.PhoneCountry

sealed class Event {
    data class UpdatedPhoneNumber(
        val value: String
    ) : Event()

    data class UpdatedCountry(
        val value: PhoneCountry
    ) : Event()

    /**
     * query holds the input that was validated and result the values to store. Keeping the query
     * lets the update discard answers for input that has since changed.
     */
    data class CompletedValidatePhoneNumber(
        val query: Pair<PhoneCountry, String>,
        val result: Pair<PhoneCountry, String>,
        val isValid: Boolean
    ) : Event()

    data class CompletedGetVerificationCode(
        val isNewUser: Boolean
    ) : Event()

    data class CompletedLoadData(
        val country: PhoneCountry,
        val phone: String
    ) : Event()

    data class Error(
        val error: AuthError
    ) : Event()

    object ClickedSubmit : Event()
    object ClickedGetCountry : Event()
    object ClickedContactSupport : Event()
}
