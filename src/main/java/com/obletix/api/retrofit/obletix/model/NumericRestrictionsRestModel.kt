/*
 * Float min and max with an integer decimals count; every field nullable.
 */
package com.obletix.api.retrofit.obletix.model

class NumericRestrictionsRestModel(
    val min: Float? = null,
    val max: Float? = null,
    val decimals: Int? = null,
)
