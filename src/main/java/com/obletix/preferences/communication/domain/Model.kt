/*
 * Serializable state with load flags, email and phone permissions, and an optional error.
 */
package com.obletix.preferences.communication.domain

import com.obletix.error.ErrorResult
import kotlinx.serialization.Serializable

/**
 * Defaults mean loading in progress, nothing loaded, both channels disallowed.
 */
@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    val isInProgress: Boolean = true,
    val isEmailAllowed: Boolean = false,
    val isPhoneAllowed: Boolean = false,
    val error: ErrorResult? = null
)
