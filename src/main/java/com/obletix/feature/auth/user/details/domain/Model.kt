/*
 * Holds serializable state for the user's details: a progress flag, birth date, gender and an
 * optional error.
 */
package com.obletix.feature.auth.user.details.domain

import com.obletix.feature.auth.user.details.error.AuthUserDetailsError
import com.obletix.user.UserGender
import kotlinx.serialization.Serializable

/**
 * Defaults start in progress, with an undefined date, unknown gender and no error.
 */
@Serializable
data class Model(
    val isInProgress: Boolean = true,
    val date: UserDateOfBirth = UserDateOfBirth.Undefined,
    val gender: UserGender = UserGender.Unknown,
    val error: AuthUserDetailsError? = null
)
