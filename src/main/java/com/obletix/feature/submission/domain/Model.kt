/*
 * Serializable submission state holding an optional submission, null by default.
 */
package com.obletix.feature.submission.domain

import com.obletix.submission.Submission
import kotlinx.serialization.Serializable

@Serializable
data class Model(
    val submission: Submission? = null
)
