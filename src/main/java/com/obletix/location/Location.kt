/*
 * Serializable location fix that carries a mock flag and derives rounded coordinates.
 */
package com.obletix.location

import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val latitude: Double,
    val longitude: Double,
    val mock: Boolean
) {
    /**
     * Recomputed on each access and rounded half-up to five decimals, so 51.123456 becomes
     * 51.12346.
     */
    val coordinates: Pair<BigDecimal, BigDecimal> get() = Pair(
        BigDecimal.valueOf(latitude).setScale(5, BigDecimal.ROUND_HALF_UP),
        BigDecimal.valueOf(longitude).setScale(5, BigDecimal.ROUND_HALF_UP)
    )
}
