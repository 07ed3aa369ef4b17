/*
 * Serializable marketing-consent state: progress and acceptance flags plus an optional API error,
 * defaulting to idle and empty.
 */
package com.obletix.feature.auth.consent.marketing.domain

import com.obletix.api.ApiError
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val isMarketingAccepted: Boolean = false,
    val error: ApiError? = null
)
