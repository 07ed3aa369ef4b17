/*
 * A serializable country entry that pairs a dialing prefix with a code and a display name, and
 * sorts by that name.
 */
package com.obletix.telephony

import kotlinx.serialization.Serializable

@Serializable
data class PhoneCountry(
    val prefix: Int,
    val code: String,
    val name: String
) : Comparable<PhoneCountry> {
    companion object {
        val EMPTY = PhoneCountry(
            prefix = -1,
            code = "",
            name = ""
        )
    }

    /**
     * Orders by name alone; prefix and code play no part.
     */
    override fun compareTo(other: PhoneCountry): Int {
        return this.name.compareTo(other.name)
    }
}
