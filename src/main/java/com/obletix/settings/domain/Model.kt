/*
 * Serializable settings state holding a progress flag and a version string.
 */
package com.obletix.settings.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val version: String = ""
)
