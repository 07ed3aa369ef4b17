/*
 * Serializable screen state, defaulting to not in progress with ErrorResult.Unknown().
 */
package com.obletix.error.domain

import com.obletix.error.ErrorResult
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val error: ErrorResult = ErrorResult.Unknown()
)
