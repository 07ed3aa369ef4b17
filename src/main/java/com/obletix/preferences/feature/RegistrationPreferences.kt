package com.obletix.preferences.feature

import com.obletix.auth.AuthStep
import com.obletix.telephony.PhoneCountry
import com.obletix.user.UserGender
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * Registration preferences
 */
interface RegistrationPreferences {

    /**
     * Authorization step
     */
    var step: AuthStep

    /**
     * Timestamp
     */
    var timestamp: OffsetDateTime

    /**
     * Retry availability
     */
    var isRetryAvailable: Boolean

    /**
     * Country
     */
    var country: PhoneCountry

    /**
     * Phone number
     */
    var phone: String

    /**
     * Date of birth
     */
    var dob: LocalDate

    /**
     * Gender
     */
    var gender: UserGender

    /**
     * If the user is a new user
     */
    var isNewUser: Boolean

    /**
     * If the parental consent has been accepted
     */
    var isParentalConsentAccepted: Boolean?

    /**
     * Reset state to initial
     */
    fun reset() {
        // Gender and isNewUser are left unchanged by reset.
        step = AuthStep.LANDING
        // Timestamp and date of birth take the current clock value, so two resets give different
        // state.
        timestamp = OffsetDateTime.now()
        isRetryAvailable = true
        country = PhoneCountry.EMPTY
        phone = ""
        dob = LocalDate.now()
        // Reset stores false here, not null.
        isParentalConsentAccepted = false
    }
}
