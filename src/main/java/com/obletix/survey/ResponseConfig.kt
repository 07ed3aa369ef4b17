/*
 * Holds one response's settings as a serializable data class where every property has a default,
 * so missing fields decode to their defaults and a no-argument construction gives an empty
 * configuration.
 */
package com.obletix.survey

import kotlinx.serialization.Serializable

@Serializable
data class ResponseConfig(
    val type: ResponseType = ResponseType.NONE,

    val hint: String = "",

    val isMandatory: Boolean = false,
    val isOtherAllowed: Boolean = false,
    val otherLabel: String = "",
    val isApiValidationRequired: Boolean = false,

    val options: List<ResponseOption> = emptyList(),

    val restrictions: ResponseRestrictions = ResponseRestrictions.EMPTY,
    val optionsRestrictions: OptionsRestrictions = OptionsRestrictions.EMPTY
) {
    companion object {
        /**
         * A shared all-defaults instance; derive variants with copy() rather than building new
         * ones.
         */
        val EMPTY = ResponseConfig()
    }
}
