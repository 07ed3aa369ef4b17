/*
 * Serializable feedback screen state, which by default is in progress on the landing step.
 */
package com.obletix.feature.feedback.domain

import com.obletix.feature.feedback.data.FeedbackState

import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val isInProgress: Boolean = true,
    val state: FeedbackState = FeedbackState.Landing
)
