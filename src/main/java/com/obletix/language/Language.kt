/*
 * Holds a serializable language id with its display label, ordered by label.
 */
package com.obletix.language

import kotlinx.serialization.Serializable

@Serializable
data class Language(val id: String, val label: String) : Comparable<Language> {
    /**
     * Two languages with different ids but the same label compare as 0.
     */
    override fun compareTo(other: Language): Int = label.compareTo(other.label)
}
