/*
 * Serializable screen state holding a progress flag, the photo's id and URL, and its navigation
 * config, with defaults for each field.
 */
package com.obletix.feature.photo.edit.domain

import com.obletix.navigation.MediaScreenConfig

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = false,
    val id: Long = Long.MIN_VALUE,
    val url: String = "",
    val config: MediaScreenConfig = MediaScreenConfig.EMPTY
)
