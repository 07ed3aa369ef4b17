/*
 * List of visible labels and a default value string; both nullable.
 */
package com.obletix.api.retrofit.obletix.model

class OptionsRestrictionsRestModel(
    val visible_labels: List<String>? = null,
    val default_value: String? = null,
)
