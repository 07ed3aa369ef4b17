/*
 * Immutable serializable state; its defaults make Model() the initial state with no data loaded,
 * no error and retry unavailable.
 */
package com.obletix.feature.auth.verification.code.domain

import com.obletix.feature.auth.verification.code.domain.data.AuthError
import com.obletix.telephony.PhoneCountry
import kotlinx.serialization.Serializable

/**
 * Change it through copy(); for kotlinx.serialization, PhoneCountry and AuthError must be
 * serializable too.
 */
@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    val isInProgress: Boolean = false,
    val country: PhoneCountry = PhoneCountry.EMPTY,
    val phone: String = "",
    val isRetryAvailable: Boolean = false,
    val timer: Long = 0L,
    val error: AuthError? = null
)
