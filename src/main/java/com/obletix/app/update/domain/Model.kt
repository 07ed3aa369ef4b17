/*
 * Serializable state that starts with data unloaded, work in progress, no source and no error.
 */
package com.obletix.app.update.domain

import com.obletix.update.AppUpdateSource
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isDataLoaded: Boolean = false,
    val isInProgress: Boolean = true,
    val source: AppUpdateSource? = null,
    val error: String? = null
)
