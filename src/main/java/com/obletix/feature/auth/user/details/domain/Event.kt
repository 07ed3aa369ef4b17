/*
 * Sealed set of inputs for the user-details step: age-confirmation answers, submission, completion
 * signals, init data, gender changes and API errors.
 */
package com.obletix.feature.auth.user.details.domain

import com.obletix.api.ApiError
import com.obletix.user.UserGender
import org.threeten.bp.LocalDate

sealed class Event {

    /**
     * Confirm and Deny are the only subtypes.
     */
    sealed class AgeConfirmation : Event() {

        object Confirm : AgeConfirmation()

        object Deny : AgeConfirmation()
    }

    /**
     * Carries only the date; the gender arrives separately through GenderChanged.
     */
    data class Submit(
        val date: LocalDate
    ) : Event()

    object SubmitComplete : Event()

    object SetUnderAgeComplete : Event()

    data class InitComplete(
        val date: LocalDate
    ) : Event()

    data class GenderChanged(
        val gender: UserGender
    ) : Event()

    data class Error(
        val error: ApiError
    ) : Event()
}
