/*
 * Holds the screen's serializable state, which is only whether consent is being submitted.
 */
package com.obletix.feature.auth.consent.parental.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false
)
