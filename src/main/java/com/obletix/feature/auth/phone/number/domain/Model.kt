/*
 * Immutable snapshot of load, progress and submit flags, chosen country, typed phone and optional
 * error; changes need copy.
 */
package com.obletix.feature.auth.phone.number.domain

import com.obletix.feature.auth.phone.number.domain.data.AuthError
import com.obletix.telephony.PhoneCountry
import kotlinx.serialization.Serializable

/**
 * Defaults are all flags false and no error; serializing requires PhoneCountry and AuthError to be
 * serializable too.
 */
@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    val isInProgress: Boolean = false,
    val isSubmitEnabled: Boolean = false,
    val country: PhoneCountry = PhoneCountry.EMPTY,
    val phone: String = "",
    val error: AuthError? = null
)
