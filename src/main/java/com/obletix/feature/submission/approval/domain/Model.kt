/*
 * Serializable approval state; a default instance starts with work in progress.
 */
package com.obletix.feature.submission.approval.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = true
)
