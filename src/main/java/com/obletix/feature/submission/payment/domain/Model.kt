/*
 * Serializable payment screen state; isInProgress defaults to true, so a new Model starts in
 * progress.
 */
package com.obletix.feature.submission.payment.domain

import kotlinx.serialization.Serializable

@Serializable
data class Model(val isInProgress: Boolean = true)
