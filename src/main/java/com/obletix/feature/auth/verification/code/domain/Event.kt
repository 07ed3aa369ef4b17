/*
 * Inputs to the update function: user clicks, results of the load, retry and submit work, errors,
 * and code or timer changes from the view.
 */
package com.obletix.feature.auth.verification.code.domain

import com.obletix.feature.auth.verification.code.domain.data.AuthError
import com.obletix.telephony.PhoneCountry

sealed class Event {

    object ClickedChangePhoneNumber : Event()
    object ClickedContactSupport : Event()
    object ClickedRetry : Event()

    data class CompletedLoadData(
        val country: PhoneCountry,
        val phone: String,
        val isRetryAvailable: Boolean,
        val timer: Long
    ) : Event()
    data class CompletedRetry(val isRetryAvailable: Boolean) : Event()
    /**
     * user is a numeric id. Update aliases analytics with its string form only when isNewUser is
     * true.
     */
    data class CompletedSubmit(val isNewUser: Boolean, val user: Long) : Event()

    data class Error(val error: AuthError) : Event()

    data class UpdatedCode(val code: String) : Event()
    data class UpdatedTimer(val value: Long) : Event()

}
