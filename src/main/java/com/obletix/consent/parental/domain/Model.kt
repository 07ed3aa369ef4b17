/*
 * Serializable screen state whose two flags block duplicate requests and navigation.
 */
package com.obletix.consent.parental.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val isInNavigation: Boolean = false,
    val error: String? = null
)
