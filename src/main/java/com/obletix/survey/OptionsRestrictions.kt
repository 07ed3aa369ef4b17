package com.obletix.survey

import kotlinx.serialization.Serializable

/**
 * Slider options: the option ids that get a label (empty means all) and the preselected one.
 */
@Serializable
data class OptionsRestrictions(
    val visible: List<String> = emptyList(),
    val default: String? = null
) {
    companion object {
        val EMPTY = OptionsRestrictions()
    }
}
