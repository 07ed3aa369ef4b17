/*
 * Serializable screen state: isDataLoaded decides in Init whether a load is issued, and
 * isInNavigation blocks repeated navigation.
 */
package com.obletix.license.list.domain

import com.obletix.legal.LicenseDetails
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    private val isInProgress: Boolean = false,
    val isInNavigation: Boolean = false,
    val values: List<LicenseDetails> = emptyList()
)
