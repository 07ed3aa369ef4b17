/*
 * Integer min and max with a list of exclusive answers; every field nullable.
 */
package com.obletix.api.retrofit.obletix.model

class MultipleRestrictionsRestModel(
    val min: Int? = null,
    val max: Int? = null,
    val exclusive_answers: List<String>? = null,
)
