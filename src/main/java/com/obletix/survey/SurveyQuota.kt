/*
 * Serializable pair of available and total counts, with a shared EMPTY instance where both are
 * zero.
 */
package com.obletix.survey

import kotlinx.serialization.Serializable

@Serializable
data class SurveyQuota(
    val available: Int,
    val total: Int
) {
    companion object {
        val EMPTY = SurveyQuota(
            available = 0,
            total = 0
        )
    }
}
