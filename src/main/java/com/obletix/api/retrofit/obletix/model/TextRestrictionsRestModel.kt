/*
 * Optional minimum and maximum bounds for text restrictions.
 */
package com.obletix.api.retrofit.obletix.model

class TextRestrictionsRestModel(
        val min: Int? = null,
        val max: Int? = null
)
