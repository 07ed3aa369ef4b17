/*
 * Serializable state of the permission flow; every field has a default, so Model() is the
 * not-loaded, idle, ungranted state with no error.
 */
package com.obletix.usage.stats.permission.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(val isDataLoaded: Boolean = false,
                 val isInProgress: Boolean = false,
                 val isPermissionGranted: Boolean = false,
                 val error: String? = null)
