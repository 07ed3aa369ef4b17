/*
 * Keeps the state of the registration flow in a binaryprefs Preferences store, with one fixed key
 * per property. Each RegistrationPreferences property is a delegated var. Its reads and writes go
 * through a delegate tied to the same Preferences instance. Enum, date and serializable values use
 * their own delegates, and plain booleans and strings use extension helpers.
 */
package com.obletix.preferences.binary.feature

import com.ironz.binaryprefs.Preferences
import com.obletix.auth.AuthStep
import com.obletix.preferences.binary.boolean
import com.obletix.preferences.binary.nullableBoolean
import com.obletix.preferences.binary.string
import com.obletix.preferences.binary.delegate.AuthStepDelegate
import com.obletix.preferences.binary.delegate.LocalDateDelegate
import com.obletix.preferences.binary.delegate.OffsetDateTimeDelegate
import com.obletix.preferences.binary.delegate.serializer.SerializerDelegate
import com.obletix.preferences.feature.RegistrationPreferences
import com.obletix.telephony.PhoneCountry
import com.obletix.user.UserGender
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

class BinaryRegistrationPreferences(preferences: Preferences) : RegistrationPreferences {
    override var step by AuthStepDelegate(
        preferences = preferences,
        key = "registration_step",
        default = AuthStep.LANDING
    )
    /**
     * The default is OffsetDateTime.now(), which runs once when this object is built. So a missing
     * timestamp reads as the time this instance was created, not the time of the read.
     */
    override var timestamp by OffsetDateTimeDelegate(
        preferences = preferences,
        key = "registration_timestamp",
        default = OffsetDateTime.now()
    )
    override var isRetryAvailable by preferences.boolean(
        key = "registration_retry_is_available",
        default = true
    )
    /**
     * PhoneCountry goes through its serializer. PhoneCountry.EMPTY is returned while the key is
     * absent.
     */
    override var country by SerializerDelegate(
        preferences = preferences,
        key = "registration_country",
        serializer = PhoneCountry.serializer(),
        default = PhoneCountry.EMPTY
    )
    override var phone by preferences.string(
        key = "registration_phone",
        default = ""
    )
    /**
     * Like timestamp, the default date is taken once, on the day this object is constructed.
     */
    override var dob by LocalDateDelegate(
        preferences = preferences,
        key = "registration_dob",
        default = LocalDate.now()
    )
    override var gender by SerializerDelegate(
        preferences = preferences,
        key = "registration_gender",
        serializer = UserGender.serializer(),
        default = UserGender.Unknown
    )
    override var isNewUser by preferences.boolean(
        key = "registration_is_new_user"
    )
    /**
     * Built with nullableBoolean, so the property can hold null as well as true or false.
     */
    override var isParentalConsentAccepted by preferences.nullableBoolean(
        key = "registration_is_parental_consent_accepted"
    )
}
